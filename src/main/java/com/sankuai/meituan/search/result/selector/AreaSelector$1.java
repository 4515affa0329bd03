package com.sankuai.meituan.search.result.selector;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.result.model.AdvancedAreas;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders AdvancedAreas by name using the default locale's collation rather than raw char codes, so
 * the alphabetical list follows locale rules.
 */
public final class AreaSelector$1 implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AreaSelector selector;
    public Collator collator;

    /**
     * One Collator per comparator, fetched for the default locale when the comparator is created.
     */
    public AreaSelector$1(AreaSelector areaSelector) {
        this.selector = areaSelector;
        this.collator = Collator.getInstance();
    }

    @Override
    public final int compare(Object o, Object obj) {
        AdvancedAreas areas = (AdvancedAreas) o;
        AdvancedAreas areas2 = (AdvancedAreas) obj;
        if (PatchProxy.isSupport(new Object[]{areas, areas2}, this, changeQuickRedirect, false, "8bb6424105077624e040ba7f1537964c", 4611686018427387904L, new Class[]{AdvancedAreas.class, AdvancedAreas.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{areas, areas2}, this, changeQuickRedirect, false, "8bb6424105077624e040ba7f1537964c", new Class[]{AdvancedAreas.class, AdvancedAreas.class}, Integer.TYPE)).intValue();
        }
        return this.collator.getCollationKey(areas.name).compareTo(this.collator.getCollationKey(areas2.name));
    }
}
