/*
 * ButterKnife binder that fills three view fields of ShouDianTongActivity from a root view and
 * nulls them on unbind; the one-argument constructor uses the window's decor view as root.
 */
package com.zenreria.zdzq.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.R;

/**
 * Binds the flashlight screen's topbar, switch and banner container.
 */
public class ShouDianTongActivity_ViewBinding implements Unbinder {
    private ShouDianTongActivity target;

    @UiThread
    public ShouDianTongActivity_ViewBinding(ShouDianTongActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShouDianTongActivity_ViewBinding(ShouDianTongActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // the quoted text names the field in that error.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.kaiguan = Utils.findRequiredViewAsType(source, R.id.kaiguan, "field 'kaiguan'", ImageView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShouDianTongActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.kaiguan = null;
        target.bannerView = null;
    }
}
