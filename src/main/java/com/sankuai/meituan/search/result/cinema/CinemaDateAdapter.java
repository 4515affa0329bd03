/*
 * Lists date strings in a RecyclerView, one item per entry of dates, and tracks which date the
 * user picked. Binding shows each date through CinemaDateUtils.formatShowDate, keeps the raw
 * string as the text view's tag and attaches a DateClickListener for that position. A click stores
 * the raw date in selectedDate, rebinds every item so the underline follows the new choice, then
 * hands the tag value to the DateSelectListener. Until the first click selectedDate is null and
 * the first item is drawn as selected.
 */
package com.sankuai.meituan.search.result.cinema;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.base.BaseConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.search.R;

import java.util.List;

public class CinemaDateAdapter extends RecyclerView.Adapter<CinemaDateAdapter.DateViewHolder> {

    /**
     * When PatchProxy.isSupport accepts a call, each guarded method hands the whole call to
     * PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held by reference, not copied, and public, so callers that change it must notify the
     * adapter; null is treated as an empty list by getItemCount.
     */
    public List<String> dates;
    private DateSelectListener listener;
    /**
     * Raw date string of the last click; null until then, which makes position 0 look selected.
     */
    private String selectedDate;

    @Override
    public void onBindViewHolder(DateViewHolder dateViewHolder, final int position) {
        if (PatchProxy.isSupport(new Object[]{dateViewHolder, new Integer(position)}, this, changeQuickRedirect, false, "250e6a2f52919c8af2c83dbf291da6e6", 4611686018427387904L, new Class[]{DateViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dateViewHolder, new Integer(position)}, this, changeQuickRedirect, false, "250e6a2f52919c8af2c83dbf291da6e6", new Class[]{DateViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // the first and last items get the wider outer padding
        if (position == getItemCount() - 1) {
            dateViewHolder.container.setPadding(BaseConfig.dp2px(12), 0, BaseConfig.dp2px(20), 0);
        } else if (position == 0) {
            dateViewHolder.container.setPadding(BaseConfig.dp2px(20), 0, BaseConfig.dp2px(12), 0);
        } else {
            dateViewHolder.container.setPadding(BaseConfig.dp2px(12), 0, BaseConfig.dp2px(12), 0);
        }
        dateViewHolder.dateText.setText(CinemaDateUtils.formatShowDate(dates.get(position)));
        // The tag keeps the unformatted string, which both the selection check below and
        // DateClickListener.onClick read.
        dateViewHolder.dateText.setTag(dates.get(position));
        // A new listener per bind captures this bind's position; because a click rebinds all
        // items, listeners stay in step with the list as long as list changes are notified.
        dateViewHolder.dateText.setOnClickListener(new DateClickListener(this, position));

        // Matching is by string value, so equal strings in the list all show as selected. Example:
        // dates {A, B} with nothing picked underlines item 0; after clicking B, selectedDate is B
        // and only item 1 is underlined.
        if (selectedDate != null) {
            dateViewHolder.underline.setSelected(TextUtils.equals(selectedDate, (CharSequence) dateViewHolder.dateText.getTag()));
        } else {
            dateViewHolder.underline.setSelected(position == 0);
        }
    }


    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "dbc16efe6a54a7ec818b3b6c7c09571e", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, DateViewHolder.class)) {
            return (DateViewHolder) PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "dbc16efe6a54a7ec818b3b6c7c09571e", new Class[]{ViewGroup.class, Integer.TYPE}, DateViewHolder.class);
        }
        // Inflated without a parent, so the item root takes no layout params from the XML and
        // RecyclerView assigns its defaults.
        return new DateViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_movie_cinema_date_item, null));
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aba56f8286ec76dd06153223b4ba017b", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aba56f8286ec76dd06153223b4ba017b", new Class[0], Integer.TYPE)).intValue();
        }
        if (dates != null) {
            return dates.size();
        }
        return 0;
    }

    public CinemaDateAdapter(List<String> dates, DateSelectListener listener) {
        if (PatchProxy.isSupport(new Object[]{dates, listener}, this, changeQuickRedirect, false, "0ec8bec20a4e4a1eb44146798fd2578a", 6917529027641081856L, new Class[]{List.class, DateSelectListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dates, listener}, this, changeQuickRedirect, false, "0ec8bec20a4e4a1eb44146798fd2578a", new Class[]{List.class, DateSelectListener.class}, Void.TYPE);
            return;
        }
        this.dates = dates;
        this.listener = listener;
    }

    public interface DateSelectListener {
        void onDateSelected(String date);
    }


    public static class DateViewHolder extends RecyclerView.ViewHolder {

        public TextView dateText;
        public View underline;
        public View container;

        public DateViewHolder(View itemView) {
            super(itemView);
            container = itemView;
            dateText = (TextView) itemView.findViewById(R.id.date);
            underline = itemView.findViewById(R.id.underline);
        }
    }

    public static final class DateClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final CinemaDateAdapter adapter;
        public final int position;

        public DateClickListener(CinemaDateAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public final void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "d791fd74f107a79f78f244c24c75211c", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "d791fd74f107a79f78f244c24c75211c", new Class[]{View.class}, Void.TYPE);
                return;
            }
            // selectedDate is set before notifyDataSetChanged so the rebind already sees the new
            // choice; clicking the date that is already selected still notifies the listener
            // again.
            adapter.selectedDate = adapter.dates.get(position);
            adapter.notifyDataSetChanged();
            if (adapter.listener != null) {
                // The tag is the string stored at bind time, so the listener receives the raw date
                // rather than the formatted text, and a null listener only skips this call.
                adapter.listener.onDateSelected((String) v.getTag());
            }
        }
    }
}
