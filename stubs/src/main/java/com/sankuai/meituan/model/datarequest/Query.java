// Stand-in for the data-request library's search query: city, category, area or distance range,
// sort, position and filter of one list request. Several names reach the same value, as callers use
// them (cate / cateId / categoryId, area / areaId, range / distance, myPos / myPosition).
package com.sankuai.meituan.model.datarequest;

import java.io.Serializable;

public class Query implements Serializable, Cloneable {
    /** Distance ranges around the user; the key is the radius in metres sent as "distance". */
    public enum Range {
        one("1000"), three("3000"), five("5000"), ten("10000"), all("-1");

        private final String key;

        Range(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /** List orders; the key is the name the server knows. */
    public enum Sort {
        defaults, distance, rating, avgprice, solds, lowestprice;

        public String getKey() {
            return name();
        }
    }

    // The sorts offered by each selector, in the order of their label arrays.
    public static final Sort[] SORTS_FOR_ALLTAB = {Sort.defaults, Sort.distance, Sort.rating, Sort.avgprice};
    public static final Sort[] NO_DISTANCE_SORTS = {Sort.defaults, Sort.solds, Sort.lowestprice, Sort.rating};
    public static final Sort[] AROUNDPOILIST_MOVIE_SORTS = {Sort.distance, Sort.rating, Sort.lowestprice};

    private Long cityId;
    private Long cate;
    private Long area;
    private Range range;
    private Sort sort;
    private String latlng;
    private String location;
    private QueryFilter filter;

    /** A cleared (null) city is the current city. */
    public long getCityId() {
        return cityId != null ? cityId : com.meituan.android.singleton.CityControllerSingleton.getInstance().getCityId();
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public Long getCate() {
        return cate;
    }

    public void setCate(Long cate) {
        this.cate = cate;
    }

    public Long getCateId() {
        return cate;
    }

    public void setCateId(Long cateId) {
        this.cate = cateId;
    }

    public Long getCategoryId() {
        return cate;
    }

    public void setCategoryId(Long categoryId) {
        this.cate = categoryId;
    }

    public Long getArea() {
        return area;
    }

    public void setArea(Long area) {
        this.area = area;
    }

    public Long getAreaId() {
        return area;
    }

    public void setAreaId(Long areaId) {
        this.area = areaId;
    }

    public Range getRange() {
        return range;
    }

    public void setRange(Range range) {
        this.range = range;
    }

    public Range getDistance() {
        return range;
    }

    public Sort getSort() {
        return sort;
    }

    public void setSort(Sort sort) {
        this.sort = sort;
    }

    /** "latitude,longitude" of the user. */
    public void setLatlng(String latlng) {
        this.latlng = latlng;
    }

    public String getMyPos() {
        return latlng;
    }

    public String getMyPosition() {
        return latlng;
    }

    /** Name of the place the list is about (a landmark). */
    public void setLocation(String location) {
        this.location = location;
    }

    public QueryFilter getFilter() {
        return filter;
    }

    public void setFilter(QueryFilter filter) {
        this.filter = filter;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
