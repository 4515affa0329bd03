/*
 * Ranking module whose validate() checks its item list and fills or clears fields in place.
 */
package com.sankuai.meituan.search.result.template.model;

import android.text.TextUtils;

import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class ItemModelX {
    public String header;
    public String extraInfo;
    public List<ModelItem> abstracts;
    public String groupId;

    @NoProguard
    public static class ModelItem extends BaseModel {
        public String ranking;
    }

    /**
     * Returns false when the list is null, has fewer than three items, or has any item with an
     * empty title or a zero reviewScore. The header and extraInfo defaults are set before the item
     * loop, so they stay set even when it returns false. Example: with three valid items where one
     * has an empty refInfoA, it returns true and all refInfoA values become null.
     */
    public boolean validate() {
        if (abstracts == null || abstracts.size() < 3) {
            return false;
        }
        if (TextUtils.isEmpty(header)) {
            header = "全城商家排行榜";
        }
        if (TextUtils.isEmpty(extraInfo)) {
            extraInfo = "更多热选";
        }
        boolean hasRefInfoA = false;
        for (ModelItem modelItem : abstracts) {
            if (TextUtils.isEmpty(modelItem.title) || modelItem.reviewScore == 0) {
                return false;
            }
            if (TextUtils.isEmpty(modelItem.refInfoA)) {
                hasRefInfoA = true;
            }
        }
        //任意一项缺少refInfoA时，清空所有项的refInfoA
        if (hasRefInfoA) {
            for (ModelItem modelItem : abstracts) {
                modelItem.refInfoA = null;
            }
        }
        return true;
    }
}
