/*
 * Maps each item's displayTemplate string to a list view type and hands view creation to
 * TemplateFactory, passing the adapter, module, item and the channel, listeners and extras held by
 * the base adapter.
 */
package com.sankuai.meituan.search.result.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.meituan.search.result.model.SearchResultItem;
import com.sankuai.meituan.search.result.model.SearchResultModule;
import com.sankuai.meituan.search.result.template.TemplateFactory;

/**
 * 按条目的展示模板决定视图类型，并由 TemplateFactory 创建条目视图
 */
public abstract class TemplateAdapter extends SearchResultBaseAdapter {

    public TemplateAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getTemplateType(int position) {
        // getResultItem returns null for header and footer positions, which then fall to the
        // default type.
        SearchResultItem item = getResultItem(position);
        if (item != null && item.displayInfo != null && item.displayInfo.displayTemplate != null) {
            // Types run from 2 to 28 so they never clash with footer type 0 or header type 1;
            // "more" and "relevant" are the entries RelevantQueryAdapter adds, and the literal
            // string "null" gets its own type 28, unlike a missing template.
            switch (item.displayInfo.displayTemplate) {
                case "A":
                    return 2;
                case "B":
                    return 3;
                case "C":
                    return 4;
                case "D":
                    return 5;
                case "E":
                    return 6;
                case "F":
                    return 7;
                case "G":
                    return 8;
                case "H":
                    return 9;
                case "I":
                    return 10;
                case "J":
                    return 11;
                case "K":
                    return 12;
                case "L":
                    return 13;
                case "M":
                    return 14;
                case "N":
                    return 15;
                case "O":
                    return 16;
                case "P":
                    return 17;
                case "Q":
                    return 18;
                case "R":
                    return 19;
                case "S":
                    return 20;
                case "T":
                    return 21;
                case "U":
                    return 22;
                case "V":
                    return 23;
                case "W":
                    return 24;
                case "X":
                    return 25;
                case "more":
                    return 26;
                case "relevant":
                    return 27;
                case "null":
                    return 28;
            }
        }
        // 未知模板与缺少展示信息时按模板 A 处理
        return 2;
    }

    @Override
    public View createView(SearchResultModule module, int position, View convertView, ViewGroup parent) {

        // The list position, not the data index, is passed along, and the list's convertView is
        // handed through unchanged.
        return TemplateFactory.createTemplateView(
                convertView, parent, this, module, getResultItem(position),
                channel, moduleListener, resultHandler, extras, position);

    }

}
