/*
 * Data for one belt: a header with a title, title image and item id, plus a list of images, each
 * with its own texts, link, feed id and brand id.
 */
package com.sankuai.meituan.search.result.template.model;

import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class BeltForBrandAndAd {
    public String type;
    public String title;
    public String titleImage;
    public long itemId;
    public List<BeltImage> images;

    @NoProguard
    public static class BeltImage {
        public String title;
        public String subTitle;
        public String imageUrl;
        public String iUrl;
        public long feedId;
        public long brandId;
    }
}
