// Stand-in for the app's city record (its city database's entity).
package com.sankuai.meituan.model.dao;

public class City {
    public long id;
    public String name;
    public Boolean isForeign;

    public City(long id, String name, Boolean isForeign) {
        this.id = id;
        this.name = name;
        this.isForeign = isForeign;
    }
}
