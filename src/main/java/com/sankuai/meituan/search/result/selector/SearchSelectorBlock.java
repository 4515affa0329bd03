/*
 * A bar of result-selector tabs that turns taps into SelectorBlockType values for the outer
 * listener, and that is itself the callback a dropdown uses to report opening and closing.
 * getSelectorView is the one map from type to view and every setter here goes through it, so a new
 * type needs a case there. applyTabData, setQueryFilter and updateAdvancedFilter write labels and
 * marks from query data. setupViews must have run first, which both constructors ensure.
 */
package com.sankuai.meituan.search.result.selector;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.model.datarequest.Query;
import com.sankuai.meituan.model.datarequest.QueryFilter;
import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.result.model.AreaResult;
import com.sankuai.meituan.search.result.model.CategoryResult;
import com.sankuai.meituan.search.result.model.Filter;
import com.sankuai.meituan.search.result.model.TabTips;
import com.sankuai.meituan.search.utils.SearchTracker;

import java.util.List;

/**
 * The bar of category / area / sort / filter tabs above the results. A tap on a tab goes to the
 * selector listener; the dropdown it opens reports back through onItemSelected, which marks the
 * tab as activated while the dropdown is open.
 */
public class SearchSelectorBlock extends LinearLayout implements View.OnClickListener,
        com.sankuai.meituan.search.result.selector.filter.common.SelectorBlockListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView categoryView;
    public TextView areaView;
    public TextView sortView;
    public TextView seniorFilterView;
    public TextView seniorFilterNumberView;
    public TextView intentionFilterText;
    public View intentionFilterLayout;
    /**
     * The outer listener: the nested SelectorBlockListener, not the filter.common interface this
     * class implements.
     */
    private SelectorBlockListener selectorListener;

    public enum SelectorBlockType {
        CATEGORY, AREA, SORT, SENIOR_FILTER, SENIOR_FILTER_NUMBER, STRONG_INTENTION_SENSOR_FILTER
    }

    public interface SelectorBlockListener {
        void onSelectorClick(SearchSelectorBlock block, SelectorBlockType type);

        void onSelectorExpand(boolean expanded);
    }

    public SearchSelectorBlock(Context context) {
        super(context);
        setupViews();
    }

    public SearchSelectorBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setupViews();
    }

    /**
     * Inflates the tabs once; later calls only keep the existing views.
     */
    public void setupViews() {
        // categoryView doubles as the inflated flag, since both constructors and outside callers
        // may invoke this method.
        if (this.categoryView != null) {
            return;
        }
        // attachToRoot true adds the layout's views under this LinearLayout, so the findViewById
        // calls below search this bar.
        LayoutInflater.from(getContext()).inflate(R.layout.search_selector_block, this, true);
        this.categoryView = (TextView) findViewById(R.id.category);
        this.areaView = (TextView) findViewById(R.id.area);
        this.sortView = (TextView) findViewById(R.id.sort);
        this.seniorFilterView = (TextView) findViewById(R.id.senior_filter);
        this.seniorFilterNumberView = (TextView) findViewById(R.id.senior_filter_number);
        this.intentionFilterText = (TextView) findViewById(R.id.intention_filter);
        this.intentionFilterLayout = findViewById(R.id.intention_filter_layout);
        // The number badge and intentionFilterLayout get no listener, so onClick never reports
        // SENIOR_FILTER_NUMBER.
        this.categoryView.setOnClickListener(this);
        this.areaView.setOnClickListener(this);
        this.sortView.setOnClickListener(this);
        this.seniorFilterView.setOnClickListener(this);
        this.intentionFilterText.setOnClickListener(this);
    }

    public void setOnSelectorClickListener(SelectorBlockListener listener) {
        this.selectorListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Taps that arrive before a listener is set are ignored.
        if (this.selectorListener == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.category) {
            this.selectorListener.onSelectorClick(this, SelectorBlockType.CATEGORY);
        } else if (id == R.id.area) {
            this.selectorListener.onSelectorClick(this, SelectorBlockType.AREA);
        } else if (id == R.id.sort) {
            this.selectorListener.onSelectorClick(this, SelectorBlockType.SORT);
        } else if (id == R.id.senior_filter) {
            this.selectorListener.onSelectorClick(this, SelectorBlockType.SENIOR_FILTER);
        } else if (id == R.id.intention_filter) {
            this.selectorListener.onSelectorClick(this, SelectorBlockType.STRONG_INTENTION_SENSOR_FILTER);
        }
    }

    /**
     * A dropdown of the given type opened (true) or closed (false); the tab is activated while it
     * is open, apart from its selected mark for chosen filters.
     */
    @Override
    public void onItemSelected(SelectorBlockType type, boolean selected) {
        View view = getSelectorView(type);
        // A view missing from the layout leaves its field null, hence the check.
        if (view != null) {
            view.setActivated(selected);
        }
        if (this.selectorListener != null) {
            // The outer listener hears every open and close, whatever the type.
            this.selectorListener.onSelectorExpand(selected);
        }
    }

    public View getSelectorView(SelectorBlockType type) {
        // Switching on a null type throws NullPointerException; any type not listed,
        // STRONG_INTENTION_SENSOR_FILTER included, falls to intentionFilterText.
        switch (type) {
            case CATEGORY:
                return this.categoryView;
            case AREA:
                return this.areaView;
            case SORT:
                return this.sortView;
            case SENIOR_FILTER:
                return this.seniorFilterView;
            case SENIOR_FILTER_NUMBER:
                return this.seniorFilterNumberView;
            default:
                return this.intentionFilterText;
        }
    }

    /**
     * The cast holds for every type, since getSelectorView only returns TextView fields.
     */
    public void setSelectorText(SelectorBlockType type, String text) {
        ((TextView) getSelectorView(type)).setText(text);
    }

    /**
     * Shows the child's name; an empty child name falls back to its parent's.
     */
    public void setSelectorTextWithParent(SelectorBlockType type, String text, String parentText) {
        // Example: text "" with parentText "Food" shows "Food"; a null text falls back the same
        // way.
        setSelectorText(type, TextUtils.isEmpty(text) ? parentText : text);
    }

    /**
     * The two filter tabs show and hide together with their containers.
     */
    public void setBlockVisibility(SelectorBlockType type, int visibility) {
        View view = getSelectorView(type);
        view.setVisibility(visibility);
        // For the two filter tabs the parent container follows as well; other tabs change only
        // themselves.
        if (type == SelectorBlockType.SENIOR_FILTER || type == SelectorBlockType.STRONG_INTENTION_SENSOR_FILTER) {
            ((View) view.getParent()).setVisibility(visibility);
        }
    }

    public void setBlockEnabled(SelectorBlockType type, boolean enabled) {
        getSelectorView(type).setEnabled(enabled);
    }

    /**
     * Shows or hides the filter tab; its exposure is tracked when it turns visible in a visible bar.
     */
    public void updateFilterVisibility(boolean isShow, String page) {
        // The container, not the tab, is what gets hidden.
        View filterLayout = (View) this.seniorFilterView.getParent();
        // Hiding leaves seniorFilterView's own visibility untouched, which is why the show path
        // sets both.
        if (!isShow) {
            filterLayout.setVisibility(View.GONE);
            return;
        }
        // Exposure is tracked only on the change from hidden to shown while this bar is visible,
        // so repeated calls while already shown track nothing.
        if (filterLayout.getVisibility() != View.VISIBLE && getVisibility() == View.VISIBLE) {
            SearchTracker.trackFilterExposure(getContext(), page, this.seniorFilterView.getText().toString());
        }
        filterLayout.setVisibility(View.VISIBLE);
        this.seniorFilterView.setVisibility(View.VISIBLE);
    }

    /**
     * The filter tab is marked and shows the number of chosen filters while any is chosen.
     */
    public void setQueryFilter(QueryFilter filter) {
        // A null filter counts as zero.
        int count = filter == null ? 0 : filter.size();
        this.seniorFilterView.setSelected(count > 0);
        this.seniorFilterNumberView.setText(String.valueOf(count));
        // Example: two chosen filters mark the tab and show the badge with "2"; zero clears the
        // mark and hides the badge, though its text becomes "0".
        this.seniorFilterNumberView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The strong-intention tab shows the chosen values, or the filter's name when none is chosen.
     */
    public void updateAdvancedFilter(QueryFilter filter, String name, List<Filter> filters) {
        String values = SearchFilterHelper.joinFilterValues(1, filter, filters);
        // An empty or null join shows name and clears the selected mark.
        this.intentionFilterText.setText(TextUtils.isEmpty(values) ? name : values);
        this.intentionFilterText.setSelected(!TextUtils.isEmpty(values));
    }

    /**
     * Sets the category, area and sort labels from a tab tip's filter; an id that is not found
     * shows all categories or the whole city.
     */
    public void applyTabData(Context context, TabTips.TabData tab, CategorySelector categorySelector, AreaSelectorPanel areaPanel, Query query, String template) {
        // Any missing argument leaves all three labels as they were.
        if (context == null || tab == null || tab.filter == null || categorySelector == null || areaPanel == null || query == null) {
            return;
        }
        TabTips.Filter filter = tab.filter;
        // parseId turns a missing or non-numeric id into -1, which is passed to the lookups as is;
        // a null result falls back to the default label.
        CategoryResult.Category category = categorySelector.findCategory(parseId(filter.cateId));
        setSelectorText(SelectorBlockType.CATEGORY, category != null ? category.name : context.getString(R.string.all_categories));
        // Both tags are cleared whenever this runs, whether or not the lookup succeeded.
        this.categoryView.setTag(null);
        AreaResult.Area area = areaPanel.findAreaById(parseId(filter.areaId));
        setSelectorText(SelectorBlockType.AREA, area != null ? area.name : context.getString(R.string.whole_city));
        this.areaView.setTag(null);
        // A negative index is taken as not found and shows getSortLabel's text instead of a label
        // picked by index.
        int sortIndex = SearchFilterHelper.findSortIndexByKey(filter.sort, query, template);
        setSelectorText(SelectorBlockType.SORT, sortIndex < 0 ? SearchFilterHelper.getSortLabel(context, query, template) : SearchFilterHelper.getSortLabelAt(context, query, template, sortIndex));
    }

    /**
     * Long.parseLong throws NumberFormatException for null, empty, non-numeric and out-of-range
     * input, all of which map to -1: "12" gives 12, "" gives -1.
     */
    private static long parseId(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return -1L;
        }
    }
}
