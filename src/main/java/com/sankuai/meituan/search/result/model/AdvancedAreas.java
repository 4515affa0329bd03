/*
 * Serializable tree node for area filters, holding a name, its first letter, selection key pairs
 * and nested subAreas of the same type.
 */
package com.sankuai.meituan.search.result.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@NoProguard
public class AdvancedAreas implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public String firstAlphabet;
    public Map<String, String> selectkeys;
    public List<AdvancedAreas> subAreas;
}
