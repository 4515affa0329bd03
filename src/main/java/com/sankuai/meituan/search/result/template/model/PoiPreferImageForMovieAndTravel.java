/*
 * Model that adds a line count and an image tag with text and colours.
 */
package com.sankuai.meituan.search.result.template.model;

import com.sankuai.model.NoProguard;

@NoProguard
public class PoiPreferImageForMovieAndTravel extends BaseModel {
    /**
     * Starts at 1 and keeps that value when the parsed data does not set it.
     */
    public int lineClamp = 1;
    public ImageTag imageTag;

    @NoProguard
    public static class ImageTag {
        public String fontColor;
        public String borderColor;
        public String backgroundColor;
        public String text;
    }

}
