/*
 * Holds the fields common to every search result template model; the other models in this package
 * extend it, and @Keep stops code shrinking from removing the class.
 */
package com.sankuai.meituan.search.result.template.model;

import android.support.annotation.Keep;

import com.google.gson.JsonObject;

@Keep
public abstract class BaseModel {
    public long poiid;
    public String id;
    /**
     * Starts at -1 and keeps that value when the parsed data leaves it unset, so it can be told
     * apart from any real count.
     */
    public int showSize = -1;
    public String showType;

    public String title;
    public String price;
    public String iUrl;
    public String imageUrl;
    public String subtitle;
    public JsonObject optionalAttrs;
    public String refInfoA;
    public String refInfoB;
    public String refInfoC;
    public String refInfoD;

    public String channel;

    public String ctpoi;
    public String cates;

    public float reviewScore;
    public String reviewScoreText;

    public Object trace;

    public String stid;
}
