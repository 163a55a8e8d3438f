/*
 * Home screen that makes each child of the tools container open one tool activity.
 */
package com.zenreria.zdzq.activty;

import android.content.Intent;
import android.view.ViewGroup;

import com.zenreria.zdzq.R;
import com.zenreria.zdzq.ad.AdActivity;

/**
 * Home screen: one button a tool, in the order of the layout, above the picker's TestFragment.
 */
public class MainActivity extends AdActivity {
    /**
     * The class at index i opens from child i of R.id.tools, so this order must follow the layout;
     * with fewer children than entries, getChildAt returns null and init throws.
     */
    private static final Class<?>[] TOOLS = {BjActivity.class, LuPinSettingActivity.class,
            ShouDianTongActivity.class, CompassActivity.class, LevelActivity.class,
            MagnifierActivity.class, TianQActivity.class, AudioRecorderActivity.class,
            PhoneInterceptActivity.class};

    @Override
    protected void init() {
        ViewGroup tools = findViewById(R.id.tools);
        for (int i = 0; i < TOOLS.length; i++) {
            Class<?> tool = TOOLS[i];
            tools.getChildAt(i).setOnClickListener(v -> startActivity(new Intent(mContext, tool)));
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }
}
