/*
 * Holds an originalQuery and correctedQuery pair plus the qcgid and qcstg strings, with no logic.
 */
package com.sankuai.meituan.search.result.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class QueryCorrector {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String originalQuery;
    public String correctedQuery;

    public String qcgid;

    public String qcstg;
}
