/*
 * Flashlight screen with a single switch image that turns the torch of the camera with id "0" on
 * and off through CameraManager.setTorchMode. isOpen records the current state and picks both the
 * next request and the switch image. The top-bar back button and the system back path both ask for
 * the torch to be switched off, so it does not stay lit after the screen closes. Two banner ads
 * are shown at the bottom of the screen.
 */
package com.zenreria.zdzq.activty;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.zenreria.zdzq.ad.AdActivity;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.R;

public class ShouDianTongActivity extends AdActivity {

    @BindView(com.rcfyntq.othmukxh.uhinygjuaf.R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(com.zenreria.zdzq.R.id.kaiguan)
    ImageView kaiguan;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    /**
     * Starts false, so the first tap always requests the torch on.
     */
    protected boolean isOpen = false;
    private CameraManager manager;

    @Override
    protected void init() {
        topbar.setTitle("手电筒");
        // The manager is fetched in init and is used by the click handlers and doOnBackPressed
        // below.
        manager = (CameraManager) activity.getSystemService(CAMERA_SERVICE);
        // A custom back image is used instead of the default back button so the torch can be
        // turned off before finish().
        QMUIAlphaImageButton button = topbar.addLeftImageButton(com.zenreria.zdzq.R.mipmap.jsq_back, com.zenreria.zdzq.R.id.topbar_right_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A failed off request is only printed, so finish() still runs.
                    manager.setTorchMode("0", false);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
                finish();
            }
        });
        kaiguan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag and the image change only when setTorchMode succeeds, so they follow the
                // real torch state.
                if (!isOpen) {
                    try {
                        //开启手电筒
                        manager.setTorchMode("0", true);
                        isOpen = true;
                        kaiguan.setBackgroundResource(com.zenreria.zdzq.R.mipmap.anniuniu1);
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        //关闭手电筒
                        manager.setTorchMode("0", false);
                        kaiguan.setBackgroundResource(com.zenreria.zdzq.R.mipmap.kaiguan);
                        isOpen = false;
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Passes the bound banner container and the second container looked up by id to the base
        // class's two-banner loader.
        showSecondPageAd_TwoBanner(bannerView, findViewById(com.rcfyntq.othmukxh.uhinygjuaf.R.id.bannerView2));

    }

    @Override
    protected boolean isStatusTextBlack() {
        return false;
    }

    @Override
    protected void doOnBackPressed() {
        // The base back handling runs first and the torch is then asked to turn off; any failure
        // is only printed.
        super.doOnBackPressed();
        try {
            //关闭手电筒
            manager.setTorchMode("0", false);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentViewId() {
        return com.zenreria.zdzq.R.layout.activity_shoudiantong;
    }

}
