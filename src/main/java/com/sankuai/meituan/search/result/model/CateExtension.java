/*
 * Serializable category extension: a channel id plus a Content record holding location, data and
 * exdata strings, ct_poi, a numeric dataid and an action.
 */
package com.sankuai.meituan.search.result.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class CateExtension implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Content content;
    public String channelID;

    /**
     * As a static nested class, Content can be serialized and built without a CateExtension
     * instance.
     */
    @NoProguard
    public static class Content implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String location;
        public String data;
        public String exdata;
        public String ct_poi;
        public long dataid;
        public String action;
    }
}
