package com.zenreria.zdzq.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Base of every screen: sets the content view, binds ButterKnife and EventBus, then calls init().
 * The ad calls are a plain stand-in for the ad service, which is not served here: no ad is shown,
 * the video ad reports closed at once and the ad containers stay empty.
 */
public abstract class AdActivity extends AppCompatActivity {
    protected Context mContext;
    protected Activity mActivity;
    /**
     * mContext, mActivity and activity all hold this screen; subclasses may use any of the three
     * names.
     */
    protected Activity activity;

    protected abstract int getContentViewId();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        activity = this;
        // ButterKnife.bind needs the content view set first, and init() runs after both so
        // subclasses see bound views.
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // screens without @Subscribe methods get no events
        }
        // Light mode gives dark status-bar text; a subclass overrides isStatusTextBlack to get
        // light text.
        if (isStatusTextBlack()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check covers screens whose register call threw in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected boolean isStatusTextBlack() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Subclasses override doOnBackPressed; its default passes the press on to the system.
        doOnBackPressed();
    }

    protected void doOnBackPressed() {
        super.onBackPressed();
    }

    protected void hideLoading() {
        // no screen shows a loading dialog, so there is nothing to hide
    }

    protected void showVideoAd() {
        // Subclasses put what should follow the ad in adCloseCallBack, and it runs right away.
        adCloseCallBack();
    }

    protected void adCloseCallBack() {
    }

    protected void showFeedAd(ViewGroup container) {
    }

    protected void showSecondPageAd_TwoBanner(ViewGroup banner, ViewGroup banner2) {
    }
}
