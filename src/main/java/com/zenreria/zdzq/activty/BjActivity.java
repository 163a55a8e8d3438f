/*
 * Notebook screen listing every saved note, newest first, in a three-column grid. The "添加" button
 * opens AddNoteActivity in add mode (type 1), and tapping a note opens it in edit mode (type 2).
 * The list is loaded from LitePal in init and again each time a ConnectEvent arrives on the main
 * thread, which AddNoteActivity posts after saving.
 */
package com.zenreria.zdzq.activty;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenreria.zdzq.ad.AdActivity;
import com.zenreria.zdzq.adapter.BjAdapter;
import com.zenreria.zdzq.decoration.GridSpaceItemDecoration;
import com.zenreria.zdzq.entity.BjModel;
import com.zenreria.zdzq.entity.ConnectEvent;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rcfyntq.othmukxh.uhinygjuaf.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class BjActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv)
    RecyclerView rv;
    private BjAdapter mAdapter;

    @Override
    protected void init() {
        topbar.setTitle("笔记本");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        Button button = topbar.addRightTextButton("添加", com.zenreria.zdzq.R.id.topbar_right_btn);
        button.setTextColor(Color.BLACK);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddNoteActivity.jumpDetail(mContext, 1);
            }
        });
        rv.setLayoutManager(new GridLayoutManager(mContext,3));
        // The span count of 3 matches the grid's column count; the two dp spacings are converted
        // to pixels for the device density.
        rv.addItemDecoration(new GridSpaceItemDecoration(3,QMUIDisplayHelper.dp2px(mContext,10),
                QMUIDisplayHelper.dp2px(mContext,12)));
        // Starts with no data; the empty_ui layout is shown whenever the list has no items.
        mAdapter = new BjAdapter(null);
        rv.setAdapter(mAdapter);
        mAdapter.setEmptyView(com.zenreria.zdzq.R.layout.empty_ui);
        loadData();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                BjModel item = mAdapter.getItem(position);
                // Passing 2 makes AddNoteActivity pre-fill its fields from this note and update
                // the row on save.
                AddNoteActivity.jumpDetail(mContext,item,2);
            }
        });
    }

    /**
     * Runs on the main thread because loadData replaces the adapter's data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(ConnectEvent event) {
        loadData();
    }

    private void loadData(){
        // "id desc" puts the highest ids, the most recently saved notes, first; setNewInstance
        // then replaces the whole list.
        List<BjModel> all = LitePal.order("id desc").find(BjModel.class);
        mAdapter.setNewInstance(all);
    }

    @Override
    protected int getContentViewId() {
        return com.zenreria.zdzq.R.layout.activity_bj;
    }

}
