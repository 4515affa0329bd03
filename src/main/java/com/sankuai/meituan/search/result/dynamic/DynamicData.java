/*
 * Holds the fields of one dynamic search card with no logic: top-level text and image values,
 * lists of abstract lines and sub-abstract entries, and styled text fragments. Nested types
 * describe the elements of those lists.
 */
package com.sankuai.meituan.search.result.dynamic;

import com.google.gson.JsonElement;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.model.NoProguard;
import com.sankuai.meituan.search.result.model.SearchResultItem;

import java.util.List;

@NoProguard
public class DynamicData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<AbstractsInfo> abstracts;
    public List<SubAbstracts> subAbstracts;
    public String deliveryInfo;
    public boolean isDealExpanded;
    public String refInfoA;
    public String refInfoB;
    public String refInfoC;
    public String refInfoD;
    public String poiImgAdText;
    public String imageUrl;
    public List<Descriptions> descriptions;
    public Descriptions titleDescription;
    public int showSize;
    public String title;

    @NoProguard
    static class AbstractsInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String tagText;
        public String iconUrl;
        public String message;
    }

    @NoProguard
    public static class SubAbstracts {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String type;
        public String message;
        /**
         * A String, unlike the boolean hasSmartExpose below it.
         */
        public String hasCover;
        public boolean hasSmartExpose;

        /**
         * Primitive fields such as price, dealId and templateHeight read as 0 when never assigned.
         */
        public double price;

        public SearchResultItem.BusinessInfo dealBusinessInfo;
        public int dealId;
        public String imageUrl;

        public String refInfoA;
        public String refInfoB;

        public String templateName;
        public String templateUrl;
        public int templateHeight;

        public JsonElement selfJsonElement;

        public List<Descriptions> messageDescriptions;
    }

    @NoProguard
    static class Descriptions {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String text;
        public String fontColor;
        public String backgroundColor;
        public String borderColor;
        public String icon;
    }
}
