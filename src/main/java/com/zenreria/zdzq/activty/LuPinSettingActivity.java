/*
 * Screen-recording settings screen with a start button. Tapping the button shows a video ad, and
 * only once that ad is closed does adCloseCallBack open LupinActivity, so the ad always comes
 * before the recording screen.
 */
package com.zenreria.zdzq.activty;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenreria.zdzq.R;
import com.zenreria.zdzq.ad.AdActivity;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class LuPinSettingActivity extends AdActivity {

    @BindView(com.rcfyntq.othmukxh.uhinygjuaf.R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.qib1)
    QMUIAlphaImageButton qib1;
    @BindView(R.id.bg1)
    ImageView bg1;
    @BindView(com.rcfyntq.othmukxh.uhinygjuaf.R.id.tv1)
    TextView tv1;
    @BindView(R.id.rb1)
    RadioGroup rb1;
    @BindView(com.rcfyntq.othmukxh.uhinygjuaf.R.id.tv2)
    TextView tv2;
    @BindView(R.id.rb2)
    RadioGroup rb2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.rb3)
    RadioGroup rb3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.rb4)
    RadioGroup rb4;
    @Override
    protected void init() {
        topbar.setTitle("录屏");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }

    /**
     * The overriding method calls super first so the base class finishes its own ad-close handling
     * before the next screen starts.
     */
    @Override
    protected void adCloseCallBack() {
            super.adCloseCallBack();
           // Posting to the button's message queue starts LupinActivity on the main thread after
           // the ad callback has returned.
           qib1.post(() -> {
                startActivity(new Intent(mActivity, LupinActivity.class));
            });

    }

    @OnClick(R.id.qib1)
    public void onClick() {
        // The button does not open the recording screen itself; adCloseCallBack does after the ad
        // closes.
        showVideoAd();

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

}
