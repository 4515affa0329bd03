/*
 * Gson model that adds travel data to AccurateExtension: a picture count, description tags and one
 * HotTicket. That HotTicket is made of a header, a showMore string and a list of BaseModel-based
 * abstracts, each with its own descriptions.
 */
package com.sankuai.meituan.search.result.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.search.result.template.model.BaseModel;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class TravelAccurateExtension extends AccurateExtension {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int pictureCount;
    public List<DescriptionTag> descriptions;
    /**
     * Holds one HotTicket object, not a list, so the JSON value under hotTickets must be an
     * object.
     */
    public HotTicket hotTickets;

    @NoProguard
    public static class HotTicket {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<Abstract> abstracts;
        public HotHeader header;
        public String showMore;

        @NoProguard
        public static class Abstract extends BaseModel {
            public static ChangeQuickRedirect changeQuickRedirect;
            public List<DescriptionTag> descriptions;

        }

        @NoProguard
        public static class HotHeader {
            public static ChangeQuickRedirect changeQuickRedirect;
            public String iconUrl;
            public String title;
        }
    }

}
