/*
 * Binds LuPinSettingActivity's top bar, start button, background image, four labels and four radio
 * groups from the source view into its fields. The start button is the only view given a click
 * handler, which calls the activity's no-argument onClick. unbind nulls all eleven fields and
 * detaches that handler; it may run only once, and a second call throws IllegalStateException.
 */
package com.zenreria.zdzq.activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rcfyntq.othmukxh.uhinygjuaf.R;

public class LuPinSettingActivity_ViewBinding implements Unbinder {
    private LuPinSettingActivity target;

    private View viewQib1;

    @UiThread
    public LuPinSettingActivity_ViewBinding(LuPinSettingActivity target) {
        // Uses the window's decor view as the source, so the content view must already be set or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LuPinSettingActivity_ViewBinding(final LuPinSettingActivity target, View source) {
        this.target = target;

        View view;
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        // The lookup message names both the field and the method, since this one view feeds the
        // field and the click handler.
        view = Utils.findRequiredView(source, com.zenreria.zdzq.R.id.qib1, "field 'qib1' and method 'onClick'");
        target.qib1 = Utils.castView(view, com.zenreria.zdzq.R.id.qib1, "field 'qib1'", QMUIAlphaImageButton.class);
        // Kept so unbind can detach the click listener later.
        viewQib1 = view;
        // The debouncing listener ignores a click that follows another one too closely, so a
        // double tap does not request the video ad twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        // Each required lookup throws if the view is missing or has a different type, naming the
        // field in the message.
        target.bg1 = Utils.findRequiredViewAsType(source, com.zenreria.zdzq.R.id.bg1, "field 'bg1'", ImageView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.rb1 = Utils.findRequiredViewAsType(source, com.zenreria.zdzq.R.id.rb1, "field 'rb1'", RadioGroup.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.rb2 = Utils.findRequiredViewAsType(source, com.zenreria.zdzq.R.id.rb2, "field 'rb2'", RadioGroup.class);
        target.tv3 = Utils.findRequiredViewAsType(source, com.zenreria.zdzq.R.id.tv3, "field 'tv3'", TextView.class);
        target.rb3 = Utils.findRequiredViewAsType(source, com.zenreria.zdzq.R.id.rb3, "field 'rb3'", RadioGroup.class);
        target.tv4 = Utils.findRequiredViewAsType(source, com.zenreria.zdzq.R.id.tv4, "field 'tv4'", TextView.class);
        target.rb4 = Utils.findRequiredViewAsType(source, com.zenreria.zdzq.R.id.rb4, "field 'rb4'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LuPinSettingActivity target = this.target;
        // Clearing target first makes any later call fail here rather than nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.qib1 = null;
        target.bg1 = null;
        target.tv1 = null;
        target.rb1 = null;
        target.tv2 = null;
        target.rb2 = null;
        target.tv3 = null;
        target.rb3 = null;
        target.tv4 = null;
        target.rb4 = null;

        // Detaching the listener drops its reference to the activity held by the button.
        viewQib1.setOnClickListener(null);
        viewQib1 = null;
    }
}
