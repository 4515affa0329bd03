/*
 * Extends AccurateExtension with a picture URL and count, business entries, description tags, a
 * cover flag kept as a string, and internal POI entries with their own title and size.
 * isInnerPoiExpanded starts false. The nested BusinessAbstract is a plain string holder separate
 * from the food one, while InternalPoiAbstracts adds an icon URL to BaseModel.
 */
package com.sankuai.meituan.search.result.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.search.result.template.model.BaseModel;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class HotelAccurateExtension extends AccurateExtension {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String pictureUrl;
    public int pictureCount;
    public List<BusinessAbstract> businessAbstracts;

    // 酒店插入内部POI
    public List<InternalPoiAbstracts> internalPoiAbstracts;
    public String internalPoiTitle;
    public int internalPoiSize;
    public boolean isInnerPoiExpanded = false;

    public String hasCover;
    public List<DescriptionTag> descriptions;

    @NoProguard
    public static class BusinessAbstract {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String iconUrl;
        public String iUrl;
        public String title;
        public String subtitle;
        public String description;
        public String refInfoA;
    }

    @NoProguard
    public static class InternalPoiAbstracts extends BaseModel {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String iconUrl;
    }
}
