// Stand-in for the interface of the hotel module's check-in date bar. No hotel module is installed
// here (ServiceLoader finds none), so nothing implements it.
package com.meituan.hotel.android.hplus.calendar;

import android.support.v4.app.Fragment;
import android.view.View;

public interface HotelCalendarViewInterface {
    interface OnDateSelectedListener {
        void onDatesSelected(long checkIn, long checkOut, int tabIndex, boolean confirmed);
    }

    View createView(long cityId, Fragment fragment, OnDateSelectedListener listener);

    void show(String type, View anchor);

    void setDate(String date, View anchor);
}
