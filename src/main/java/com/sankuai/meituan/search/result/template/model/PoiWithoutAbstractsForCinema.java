/*
 * POI model that adds title and subtitle tags, description tags, a landmark flag, a recentScreen
 * text and a schedule list whose entries hold tag, time, subtitle and price as Strings.
 */
package com.sankuai.meituan.search.result.template.model;

import com.google.gson.annotations.SerializedName;
import com.sankuai.meituan.search.result.model.DescriptionTag;
import com.sankuai.meituan.search.result.model.Tags;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class PoiWithoutAbstractsForCinema extends BaseModel {
    @SerializedName("titleTags")
    public List<String> titleTagList;
    @SerializedName("subtitleTags")
    public List<Tags> subtitleTagList;
    public List<DescriptionTag> descriptions;
    public boolean isLandmark;
    public String recentScreen;
    public List<ReleaseSchedule> releaseSchedule;

    @NoProguard
    public class ReleaseSchedule {
        public String tag;
        public String time;
        public String subtitle;
        public String price;
    }
}
