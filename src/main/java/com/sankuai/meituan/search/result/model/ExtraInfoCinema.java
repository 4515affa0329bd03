/*
 * Holds the list of date strings attached to a cinema result.
 */
package com.sankuai.meituan.search.result.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class ExtraInfoCinema {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<String> dateArray;
}
