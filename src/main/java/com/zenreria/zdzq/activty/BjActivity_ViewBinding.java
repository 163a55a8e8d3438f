/*
 * Binds BjActivity's top bar and RecyclerView from the source view into its fields; no click
 * handlers are wired here. unbind clears both fields and throws IllegalStateException if it runs a
 * second time.
 */
package com.zenreria.zdzq.activty;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rcfyntq.othmukxh.uhinygjuaf.R;

public class BjActivity_ViewBinding implements Unbinder {
    private BjActivity target;

    @UiThread
    public BjActivity_ViewBinding(BjActivity target) {
        // Uses the window's decor view as the source, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BjActivity_ViewBinding(BjActivity target, View source) {
        this.target = target;

        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BjActivity target = this.target;
        // Clearing target first makes any later call fail here rather than nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.rv = null;
    }
}
