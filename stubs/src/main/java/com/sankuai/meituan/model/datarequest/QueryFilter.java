// Stand-in for the data-request library's filter of a query: selector key to value, kept in the
// order they were set, sent as query parameters. An observer hears of each change made through the
// filter's own setters.
package com.sankuai.meituan.model.datarequest;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class QueryFilter extends LinkedHashMap<String, String> {
    private transient Observer observer;

    public QueryFilter() {
    }

    public QueryFilter(Map<String, String> filter) {
        super(filter);
    }

    public void setObserver(Observer observer) {
        this.observer = observer;
    }

    public void addFilter(String key, String value) {
        put(key, value);
        changed();
    }

    public void putFilter(String key, String value) {
        addFilter(key, value);
    }

    public void putValue(String key, String value) {
        addFilter(key, value);
    }

    public void setValue(String key, String value) {
        addFilter(key, value);
    }

    public void removeFilter(String key) {
        remove(key);
        changed();
    }

    public void removeKey(String key) {
        removeFilter(key);
    }

    public void appendTo(Uri.Builder builder) {
        for (Map.Entry<String, String> entry : entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
    }

    private void changed() {
        if (observer != null) {
            observer.update(new Observable(), this);
        }
    }
}
