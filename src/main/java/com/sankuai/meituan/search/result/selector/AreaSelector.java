/*
 * Keeps a three-level area tree (top rows, their sub-rows, and those rows' sub-rows) and tracks
 * the chosen row at each level in two ways: as references and as the isSelected flag on the rows
 * themselves. A pick from the selector arrives through updateSelectionMap, which clears every flag
 * with resetSelection and then marks the rows at the given indexes. When a fresh tree is assigned
 * to areas, syncSelection finds the earlier choice in it by name, or falls back to a default
 * entry. The class also turns AdvancedAreas records into display rows, reports whether the current
 * city is foreign, and orders areas by collated name.
 */
package com.sankuai.meituan.search.result.selector;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.base.ICityController;
import com.meituan.android.common.ui.selectorcolum.model.AreasInfo;
import com.meituan.android.singleton.CityControllerSingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.dao.City;
import com.sankuai.meituan.search.result.model.AdvancedAreas;
import com.sankuai.model.CollectionUtils;

import java.text.Collator;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class AreaSelector {
    /**
     * Patch hook read by each PatchProxy.isSupport check below; when a check reports a
     * replacement, the call is dispatched to it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String cityName;
    public Context context;
    /**
     * Root of the tree: each entry's subAreasInfoList holds the second level, and each of those
     * holds the third; every walk in this class goes at most three levels deep.
     */
    public List<AreasInfo> areas;
    public String keyword;
    public String selectedName;
    /**
     * The selected* fields point into areas. selectedArea is the picked item itself, and the other
     * three are the row chosen at each level, null where no row applies.
     */
    public AreasInfo selectedProvince;
    public AreasInfo selectedCity;
    public AreasInfo selectedDistrict;
    public AreasInfo selectedArea;
    protected ICityController cityController;

    public AreaSelector(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "e90d589d8411eecc14c6add1d8f6c822", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "e90d589d8411eecc14c6add1d8f6c822", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.context = context;
        // The shared controller is queried on each isForeignCity call, so the answer follows the
        // current city rather than the city at construction time.
        this.cityController = CityControllerSingleton.getInstance();
    }

    public final AreasInfo getSelectedArea() {
        return this.selectedArea;
    }

    /**
     * Takes the pick from the area selector screen: the item and its row in each of the three
     * columns, -1 where a column was not used.
     */
    public final void updateSelectionMap(AreasInfo item, int first, int second, int third) {
        // Clearing first matters: without it, flags from an earlier pick would stay set on rows
        // that are no longer chosen.
        resetSelection();
        this.selectedArea = item;
        // Each level is looked up inside the row chosen one level up, so a null at one level makes
        // every deeper level null; e.g. first=2, second=-1 marks only areas[2] and leaves city and
        // district null.
        this.selectedProvince = pickRow(this.areas, first);
        this.selectedCity = this.selectedProvince == null ? null : pickRow(this.selectedProvince.subAreasInfoList, second);
        this.selectedDistrict = this.selectedCity == null ? null : pickRow(this.selectedCity.subAreasInfoList, third);
    }

    /**
     * Returns null for a null list or an index outside 0..size-1, so -1 and stale indexes are both
     * harmless. A found row is flagged selected as a side effect.
     */
    private static AreasInfo pickRow(List<AreasInfo> rows, int index) {
        if (rows == null || index < 0 || index >= rows.size()) {
            return null;
        }
        AreasInfo info = rows.get(index);
        if (info != null) {
            info.isSelected = true;
        }
        return info;
    }

    public final String getSelectedName() {
        return this.selectedName;
    }

    /**
     * Clears the four selection references and the isSelected flag on every non-null row at all
     * three levels; selectedName is left as it is. With areas null or empty, only the references
     * are cleared.
     */
    public final void resetSelection() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9f1ce2083522b8a8e1369c6d282bfb41", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9f1ce2083522b8a8e1369c6d282bfb41", new Class[0], Void.TYPE);
            return;
        }
        this.selectedArea = null;
        this.selectedProvince = null;
        this.selectedCity = null;
        this.selectedDistrict = null;
        if (CollectionUtils.isEmpty(this.areas)) {
            return;
        }
        for (AreasInfo areasInfo : this.areas) {
            if (areasInfo != null) {
                areasInfo.isSelected = false;
                List<AreasInfo> list = areasInfo.subAreasInfoList;
                if (!CollectionUtils.isEmpty(list)) {
                    for (AreasInfo areasInfo2 : list) {
                        if (areasInfo2 != null) {
                            areasInfo2.isSelected = false;
                            List<AreasInfo> list2 = areasInfo2.subAreasInfoList;
                            if (!CollectionUtils.isEmpty(list2)) {
                                for (AreasInfo areasInfo3 : list2) {
                                    if (areasInfo3 != null) {
                                        areasInfo3.isSelected = false;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Re-attaches the saved selection to the current areas tree by matching names level by level,
     * replacing each selected* reference with the matching row in the new tree and flagging that
     * row. A level is searched only when the level above matched. The loops don't stop at the
     * first hit, so with duplicate names the last match wins. Rows that don't match keep whatever
     * flag they had. Returns areas, which may be null.
     */
    public final List<AreasInfo> syncSelection() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5dc024f8113c970dc9385434e1752525", 4611686018427387904L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5dc024f8113c970dc9385434e1752525", new Class[0], List.class);
        }
        if (!CollectionUtils.isEmpty(this.areas)) {
            Iterator<AreasInfo> it = this.areas.iterator();
            boolean foundProvince = false;
            boolean foundCity = false;
            while (it != null && it.hasNext()) {
                AreasInfo next = it.next();
                if (next != null) {
                    if ((this.selectedProvince != null) && TextUtils.equals(next.name, this.selectedProvince.name)) {
                        next.isSelected = true;
                        this.selectedProvince = next;
                        foundProvince = true;
                    }
                }
            }
            // City matching runs only inside the province found in this tree; when none was found,
            // selectedCity and selectedDistrict keep pointing at their old rows.
            if (foundProvince && !CollectionUtils.isEmpty(this.selectedProvince.subAreasInfoList)) {
                for (AreasInfo areasInfo : this.selectedProvince.subAreasInfoList) {
                    if (areasInfo != null) {
                        if ((this.selectedCity != null) && TextUtils.equals(areasInfo.name, this.selectedCity.name)) {
                            areasInfo.isSelected = true;
                            this.selectedCity = areasInfo;
                            foundCity = true;
                        }
                    }
                }
            }
            if (foundCity) {
                List<AreasInfo> districts = this.selectedCity.subAreasInfoList;
                if (!CollectionUtils.isEmpty(districts)) {
                    for (AreasInfo areasInfo2 : districts) {
                        if (areasInfo2 != null) {
                            if ((this.selectedDistrict != null) && TextUtils.equals(areasInfo2.name, this.selectedDistrict.name)) {
                                areasInfo2.isSelected = true;
                                this.selectedDistrict = areasInfo2;
                            }
                        }
                    }
                }
            }
            // A saved province that no longer exists in the tree sets the whole tree to null, so
            // the method returns null and the default below is skipped.
            if (!foundProvince && this.selectedProvince != null) {
                this.areas = null;
            }
            // Without a previous selection, default to the "whole city" entry under "nearby".
            if (!CollectionUtils.isEmpty(this.areas) && !foundProvince && this.selectedProvince == null) {
                // Only the first top row is checked. When it and one of its children match the two
                // names, the child becomes both selectedCity and selectedArea and the top row
                // becomes selectedProvince.
                AreasInfo areasInfo3 = this.areas.get(0);
                if (areasInfo3 != null && TextUtils.equals("附近", areasInfo3.name)) {
                    List<AreasInfo> nearbyList = areasInfo3.subAreasInfoList;
                    if (!CollectionUtils.isEmpty(nearbyList)) {
                        for (AreasInfo areasInfo4 : nearbyList) {
                            if (areasInfo4 != null && TextUtils.equals("全城", areasInfo4.name)) {
                                areasInfo4.isSelected = true;
                                this.selectedProvince = areasInfo3;
                                this.selectedCity = areasInfo4;
                                this.selectedArea = areasInfo4;
                            }
                        }
                    }
                }
            }
        }
        return this.areas;
    }

    /**
     * Builds a plain list row from a record: alphabet grouping off and not a title. selectorKeys
     * is copied only when withSelectKeys is true and the record has keys; otherwise that field is
     * left unset.
     */
    public final AreasInfo toAreasInfo(boolean withSelectKeys, AdvancedAreas advancedAreas) {
        if (PatchProxy.isSupport(new Object[]{new Byte(withSelectKeys ? (byte) 1 : (byte) 0), advancedAreas}, this, changeQuickRedirect, false, "e7a133f6e7f63bc9e788ab08137a1bc0", 4611686018427387904L, new Class[]{Boolean.TYPE, AdvancedAreas.class}, AreasInfo.class)) {
            return (AreasInfo) PatchProxy.accessDispatch(new Object[]{new Byte(withSelectKeys ? (byte) 1 : (byte) 0), advancedAreas}, this, changeQuickRedirect, false, "e7a133f6e7f63bc9e788ab08137a1bc0", new Class[]{Boolean.TYPE, AdvancedAreas.class}, AreasInfo.class);
        }
        AreasInfo areasInfo = new AreasInfo();
        areasInfo.name = advancedAreas.name;
        areasInfo.firstAlpha = advancedAreas.firstAlphabet;
        areasInfo.hasAlphabet = false;
        areasInfo.isAlphaTitle = false;
        if (withSelectKeys && advancedAreas.selectkeys != null) {
            areasInfo.selectorKeys = advancedAreas.selectkeys;
        }
        return areasInfo;
    }

    /**
     * Builds a row for an alphabet-grouped list. With isTitle the row is a letter heading named by
     * firstAlphabet and gets no keys; otherwise it is an item named by the record, with its keys
     * when present. E.g. a record with name X and firstAlphabet B yields either heading "B" or
     * item "X", both with firstAlpha B.
     */
    public final AreasInfo toAlphabetInfo(boolean isTitle, AdvancedAreas advancedAreas) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isTitle ? (byte) 1 : (byte) 0), advancedAreas}, this, changeQuickRedirect, false, "62f6cb23c8d45a3197920000ac9584df", 4611686018427387904L, new Class[]{Boolean.TYPE, AdvancedAreas.class}, AreasInfo.class)) {
            return (AreasInfo) PatchProxy.accessDispatch(new Object[]{new Byte(isTitle ? (byte) 1 : (byte) 0), advancedAreas}, this, changeQuickRedirect, false, "62f6cb23c8d45a3197920000ac9584df", new Class[]{Boolean.TYPE, AdvancedAreas.class}, AreasInfo.class);
        }
        AreasInfo areasInfo = new AreasInfo();
        areasInfo.firstAlpha = advancedAreas.firstAlphabet;
        areasInfo.hasAlphabet = true;
        if (isTitle) {
            areasInfo.name = advancedAreas.firstAlphabet;
            areasInfo.isAlphaTitle = true;
        } else {
            areasInfo.name = advancedAreas.name;
            areasInfo.isAlphaTitle = false;
            if (advancedAreas.selectkeys != null) {
                areasInfo.selectorKeys = advancedAreas.selectkeys;
            }
        }
        return areasInfo;
    }

    /**
     * False when there is no current city or its isForeign flag is null; only an explicit true
     * yields true.
     */
    public final boolean isForeignCity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7442c3c1b83c995ed9bb6041f1bc813f", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7442c3c1b83c995ed9bb6041f1bc813f", new Class[0], Boolean.TYPE)).booleanValue();
        }
        City city = this.cityController.getCity();
        return city != null && city.isForeign != null && city.isForeign.booleanValue();
    }

    /**
     * Orders AdvancedAreas by name using a Collator for the default locale, so names sort by that
     * locale's rules rather than by raw char codes.
     */
    public static final class NameComparator implements Comparator<AdvancedAreas> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Collator collator = Collator.getInstance();

        @Override
        public final int compare(AdvancedAreas areas, AdvancedAreas areas2) {
            if (PatchProxy.isSupport(new Object[]{areas, areas2}, this, changeQuickRedirect, false, "8bb6424105077624e040ba7f1537964c", 4611686018427387904L, new Class[]{AdvancedAreas.class, AdvancedAreas.class}, Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{areas, areas2}, this, changeQuickRedirect, false, "8bb6424105077624e040ba7f1537964c", new Class[]{AdvancedAreas.class, AdvancedAreas.class}, Integer.TYPE)).intValue();
            }
            // Each call builds two collation keys; comparing the keys gives the same order as
            // collator.compare on the two names.
            return this.collator.getCollationKey(areas.name).compareTo(this.collator.getCollationKey(areas2.name));
        }
    }
}
