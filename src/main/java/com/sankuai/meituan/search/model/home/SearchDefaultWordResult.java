/*
 * Data holder for the default-word response: a list of DefaultWord entries, each tagged with type
 * and cityId and holding its DefaultKeyWord list, plus one globalId for the whole response. The
 * nested classes are static, so they are built without an outer instance.
 */
package com.sankuai.meituan.search.model.home;

import com.google.gson.JsonObject;
import com.sankuai.model.NoProguard;

import java.util.List;

/**
 * Default words shown as the search box hint, per city and type.
 */
@NoProguard
public class SearchDefaultWordResult {
    public List<DefaultWord> defaultWordList;
    public String globalId;

    @NoProguard
    public static class DefaultWord {
        public int type;
        public long cityId;
        public List<DefaultKeyWord> keyWords;

        /**
         * editorWord is the hint text, query what is searched; jumpType "iUrl" or "poi" opens
         * jumpNeed's page instead.
         */
        @NoProguard
        public static class DefaultKeyWord {
            public String editorWord;
            public String color;
            public String query;
            public String jumpType;
            public JumpNeed jumpNeed;
            public long id;
            public String ctpoi;
            public String subTitle;
            public String icon;
            public List<TitleLabel> sugTitleLabelList;
            /**
             * Kept as a raw Gson JsonObject, so its keys are not mapped to fields and readers get
             * untyped JSON.
             */
            public JsonObject statTag;
            public String businessType;
        }
    }
}
