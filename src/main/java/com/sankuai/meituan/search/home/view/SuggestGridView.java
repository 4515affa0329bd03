/*
 * Shows up to eight search suggestion labels as a grid of rows with four cells each. Grid lines
 * come from the gaps left by cell margins, through which each row's background shows.
 * setSuggestions clears and rebuilds all rows on every call and hides the view for a null or empty
 * list; a short last row is padded with filler cells so the columns stay aligned. Each label keeps
 * its suggestion as its tag, and a click goes through dispatchItemClick to the listener set by
 * setOnItemClickListener.
 */
package com.sankuai.meituan.search.home.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.search.R;
import com.sankuai.meituan.search.home.model.SearchSuggestionResult;

import java.util.List;

public class SuggestGridView extends LinearLayout {
    /**
     * Set through setOnItemClickListener; while it is null, label clicks are dropped by
     * dispatchItemClick.
     */
    private OnLabelClickListener onItemClickListener;
    /**
     * Cells per row, fixed at 4; it is the divisor when counting rows, so it must stay above zero.
     */
    private int columnCount;
    /**
     * Grid line thickness in raw pixels, not dp: it is used directly as cell margins and as the
     * filler cell's base width.
     */
    private int gridLineWidth;

    public SuggestGridView(Context context) {
        this(context, null);
    }

    public SuggestGridView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuggestGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        columnCount = 4;
        gridLineWidth = 1;
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.search_result_foreground));
    }

    private String query;

    public final void setSuggestions(List<SearchSuggestionResult.SuggestionLabel> suggestions, String query) {
        this.query = query;

        removeAllViews();
        if (suggestions == null || suggestions.size() == 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);

        // At most eight labels are shown, two full rows of four, and rowCount is a ceiling
        // division: 6 suggestions give 6/4+1 = 2 rows, the second holding two labels and two
        // filler cells, while 10 are capped to 8 and give exactly 2 full rows.
        int itemCount = suggestions.size() > 8 ? 8 : suggestions.size();
        int rowCount = itemCount % columnCount == 0 ? itemCount / columnCount : itemCount / columnCount + 1;
        int currentSuggestionIndex;
        boolean isFirstItemInRow;
        boolean isFirstItemInColumn;
        for (int i = 0; i < rowCount; i++) {
            LinearLayout rowLayout = addRowLayout();
            for (int j = 0; j < columnCount; j++) {
                currentSuggestionIndex = i * columnCount + j;
                if (currentSuggestionIndex < itemCount) {
                    final SearchSuggestionResult.SuggestionLabel suggestion = suggestions.get(currentSuggestionIndex);
                    // isFirstItemInRow is true in the top row and isFirstItemInColumn in the
                    // leftmost column, so only those cells get a top or left margin; with every
                    // cell's right and bottom margins, each cell is framed by one line width on
                    // every side and no lines are doubled.
                    isFirstItemInRow = i == 0;
                    isFirstItemInColumn = j == 0;

                    final TextView suggestionView = getLabelView(suggestion, isFirstItemInRow, isFirstItemInColumn);
                    rowLayout.addView(suggestionView);
                } else {
                    // Fill the rest of the last row with empty cells
                    rowLayout.addView(getBlockView());
                }
            }
        }
    }

    public View getBlockView() {
        View blockView = new View(getContext());
        // A filler cell has no margins and a base width of one line width with weight 1, taking a
        // share of the row's spare space like a label; height -1 is MATCH_PARENT, so it matches
        // the height the labels give the row.
        blockView.setLayoutParams(new LayoutParams(gridLineWidth, -1, 1f));
        blockView.setDuplicateParentStateEnabled(true);
        blockView.setBackgroundResource(R.drawable.search_suggest_gridview_bg);
        return blockView;
    }

    private TextView getLabelView(@NonNull SearchSuggestionResult.SuggestionLabel suggestion, boolean isFirstItemInRow, boolean isFirstItemInColumn) {
        TextView suggestionView = new TextView(getContext());
        // Width 0 with weight 1 splits the row's width evenly among the cells; height is a fixed
        // 37dp.
        LayoutParams layoutParams = new LayoutParams(0, dipToPx(getContext(), 37), 1f);
        layoutParams.bottomMargin = gridLineWidth;
        layoutParams.rightMargin = gridLineWidth;
        if (isFirstItemInRow) {
            layoutParams.topMargin = gridLineWidth;
        }
        if (isFirstItemInColumn) {
            layoutParams.leftMargin = gridLineWidth;
        }
        suggestionView.setLayoutParams(layoutParams);
        suggestionView.setGravity(Gravity.CENTER);
        suggestionView.setTextSize(13);
        suggestionView.setSingleLine();
        suggestionView.setEllipsize(TextUtils.TruncateAt.END);
        suggestionView.setPadding(dipToPx(getContext(), 3), 0, dipToPx(getContext(), 3), 0);
        suggestionView.setBackgroundResource(R.drawable.search_suggest_gridview_bg);
        suggestionView.setTextColor(ContextCompat.getColor(getContext(), R.color.search_sug_list_grey));
        suggestionView.setText(suggestion.word);
        suggestionView.setTag(suggestion);
        suggestionView.setOnClickListener(view -> dispatchItemClick(this, view));
        return suggestionView;
    }

    // Creates a horizontal row and adds it to this view
    private LinearLayout addRowLayout() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(-1, -2);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.search_sug_list_line));
        linearLayout.setDuplicateParentStateEnabled(true);
        addView(linearLayout, layoutParams);
        return linearLayout;
    }

    private int dipToPx(Context context, float dip) {
        int px = 0;
        if (context == null || context.getResources() == null) {
            return px;
        }

        // Adding 0.5 before truncating rounds to the nearest pixel: 37dp at density 1.5 is 55.5,
        // plus 0.5 gives 56. A null context or resources gives 0.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnItemClickListener(OnLabelClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Called from each label's click lambda; it acts only when the view's tag is a SuggestionLabel
     * and a listener is set, otherwise the click is ignored.
     */
    public static void dispatchItemClick(SuggestGridView suggestGridView, View view) {
        Object object = view.getTag();
        if (object != null && object instanceof SearchSuggestionResult.SuggestionLabel && suggestGridView.onItemClickListener != null) {
            suggestGridView.onItemClickListener.onLabelClick((SearchSuggestionResult.SuggestionLabel) object);
        }
    }

    public interface OnLabelClickListener {
        void onLabelClick(SearchSuggestionResult.SuggestionLabel suggestionLabel);
    }
}
