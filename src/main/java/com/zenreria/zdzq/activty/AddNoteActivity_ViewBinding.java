/*
 * Binds AddNoteActivity's views: the constructor looks up each required view in the source view,
 * assigns it to the matching field and wires the cover image's clicks to onClick. unbind clears
 * every field and the listener; it may run only once, and a second call throws
 * IllegalStateException.
 */
package com.zenreria.zdzq.activty;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rcfyntq.othmukxh.uhinygjuaf.R;

public class AddNoteActivity_ViewBinding implements Unbinder {
    private AddNoteActivity target;

    private View viewIcAddCover;

    @UiThread
    public AddNoteActivity_ViewBinding(AddNoteActivity target) {
        // Uses the window's decor view as the source, so the activity's content view must already
        // be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddNoteActivity_ViewBinding(final AddNoteActivity target, View source) {
        this.target = target;

        View view;
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.et_title = Utils.findRequiredViewAsType(source, com.zenreria.zdzq.R.id.et_title, "field 'et_title'", EditText.class);
        target.et_content = Utils.findRequiredViewAsType(source, com.zenreria.zdzq.R.id.et_content, "field 'et_content'", EditText.class);
        // The lookup message names both the field and the method, since this one view feeds the
        // field and the click handler.
        view = Utils.findRequiredView(source, com.zenreria.zdzq.R.id.ic_add_cover, "field 'ic_add_cover' and method 'onClick'");
        target.ic_add_cover = Utils.castView(view, com.zenreria.zdzq.R.id.ic_add_cover, "field 'ic_add_cover'", QMUIRadiusImageView2.class);
        // Kept so unbind can detach the click listener later.
        viewIcAddCover = view;
        // The debouncing listener ignores a click that follows another one too closely, so a
        // double tap opens the picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddNoteActivity target = this.target;
        // Clearing target first makes any later call fail here rather than nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.et_title = null;
        target.et_content = null;
        target.ic_add_cover = null;

        viewIcAddCover.setOnClickListener(null);
        viewIcAddCover = null;
    }
}
