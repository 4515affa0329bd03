/*
 * Turns key events on a view into a call to SearchFragment.onSearchEditKey, passing the edit text
 * the listener was built with together with the view, key code and event. The boolean returned by
 * that call is what onKey returns to the framework, which decides whether the event counts as
 * consumed. create builds the listener, and both methods first check the static patch hook and use
 * a patch's result when one applies.
 */
package com.sankuai.meituan.search.home;

import android.view.KeyEvent;
import android.view.View;

import com.meituan.android.base.ui.widget.MtEditTextWithClearButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 把输入框的按键事件转交给 {@link SearchFragment} 处理
 *
 * @see com.meituan.robust.ChangeQuickRedirect
 */
public final class SearchKeyListener implements View.OnKeyListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MtEditTextWithClearButton editText;

    public SearchKeyListener(MtEditTextWithClearButton editText) {
        this.editText = editText;
    }

    public static View.OnKeyListener create(MtEditTextWithClearButton editText) {
        if (PatchProxy.isSupport(new Object[]{editText}, null, changeQuickRedirect, true, "b81029d6fc33145d70c5d6eb3b83673c", 4611686018427387904L, new Class[]{MtEditTextWithClearButton.class}, View.OnKeyListener.class)) {
            return (View.OnKeyListener) PatchProxy.accessDispatch(new Object[]{editText}, null, changeQuickRedirect, true, "b81029d6fc33145d70c5d6eb3b83673c", new Class[]{MtEditTextWithClearButton.class}, View.OnKeyListener.class);
        }
        return new SearchKeyListener(editText);
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // keyCode is boxed because the patch hook takes its arguments as an Object array, and the
        // hook's Boolean result is unboxed to the primitive that onKey must return.
        return PatchProxy.isSupport(new Object[]{v, new Integer(keyCode), event}, this, changeQuickRedirect, false, "265c4a4c1d237fab83dbc7e73dd9cad0", 4611686018427387904L, new Class[]{View.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{v, new Integer(keyCode), event}, this, changeQuickRedirect, false, "265c4a4c1d237fab83dbc7e73dd9cad0", new Class[]{View.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue() : SearchFragment.onSearchEditKey(this.editText, v, keyCode, event);
    }
}
