// Stand-in for the app's response envelope: a server answer whose payload is under "data".
package com.sankuai.meituan.model;

public class BaseDataEntity<T> {
    public T data;
}
