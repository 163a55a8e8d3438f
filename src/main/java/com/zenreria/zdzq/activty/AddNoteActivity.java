/*
 * Screen for creating or editing a note (BjModel) with a title, body text and cover image. The
 * "type" extra picks the mode: 1 creates a note, 2 edits one and pre-fills the fields from the
 * "bjModel" extra. The cover comes from a media picker registered in init, and save validates the
 * input, writes it through LitePal, closes the screen and posts a ConnectEvent so list screens
 * such as BjActivity reload.
 */
package com.zenreria.zdzq.activty;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hjq.permissions.XXPermissions;
import com.zenreria.pickmedialib.MediaModel;
import com.zenreria.pickmedialib.PickerMediaContract;
import com.zenreria.pickmedialib.PickerMediaParameter;
import com.zenreria.pickmedialib.PickerMediaResutl;
import com.zenreria.zdzq.R;
import com.zenreria.zdzq.ad.AdActivity;
import com.zenreria.zdzq.entity.BjModel;
import com.zenreria.zdzq.entity.ConnectEvent;
import com.zenreria.zdzq.util.MyPermissionsUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class AddNoteActivity extends AdActivity {

    @BindView(com.rcfyntq.othmukxh.uhinygjuaf.R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.ic_add_cover)
    QMUIRadiusImageView2 ic_add_cover;
    /**
     * Registered in init and launched from onClick; its callback stores the chosen image in path.
     */
    private ActivityResultLauncher<PickerMediaParameter> pickerMedia;
    /**
     * Cover image location; null means no cover has been chosen, and save refuses to continue
     * while it is null.
     */
    private String path;
    /**
     * 1 for add, 2 for edit, -1 when the intent carries no "type" extra.
     */
    private int type;
    /**
     * Row id of the note being edited; stays 0 in add mode.
     */
    private long id;

    /**
     * Add mode entry point; pass 1, since no note is supplied.
     */
    public static void jumpDetail(Context context, int type) {
        Intent intent = new Intent(context, AddNoteActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Edit mode entry point; the note is passed as a Serializable extra and read back in init.
     */
    public static void jumpDetail(Context context, BjModel bjModel, int type) {
        Intent intent = new Intent(context, AddNoteActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("bjModel", bjModel);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // With -1 neither case below matches, so no title is set and save later skips both write
        // branches.
        type = getIntent().getIntExtra("type", -1);
        BjModel bjModel = (BjModel) getIntent().getSerializableExtra("bjModel");
        Button button = topbar.addRightTextButton("保存", R.id.topbar_right_btn);
        button.setTextColor(Color.BLACK);
        switch (type) {
            case 1:
                topbar.setTitle("添加笔记");
                break;
            case 2:
                topbar.setTitle("修改笔记");
                // Edit mode relies on the caller having used the three-argument jumpDetail, since
                // bjModel is read here without a check.
                et_title.setText(bjModel.title);
                et_content.setText(bjModel.content);
                id = bjModel.id;
                // Keeping the stored cover lets save pass the null-path check without the user
                // picking a new image.
                path = bjModel.img;
                Glide.with(mContext).load(path).into(ic_add_cover);
                break;
        }
        button.setOnClickListener(v -> save());
        pickerMedia = registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResutl>() {
            @Override
            public void onActivityResult(PickerMediaResutl result) {
                // Only a completed pick with request code 1, the code onClick launches with, is
                // used, and only its first item is taken.
                if (result.isPicker() && result.getRequestCode() == 1) {
                    path = ((MediaModel) result.getResultData().get(0)).getPath();
                    Glide.with(mContext).load(path).into(ic_add_cover);
                }
            }
        });
    }

    @OnClick({R.id.ic_add_cover})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_add_cover:
                // If MANAGE_EXTERNAL_STORAGE is already granted the picker opens at once;
                // otherwise READ_MEDIA_IMAGES is requested through the helper and the picker opens
                // from its granted callback.
                if (XXPermissions.isGranted(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    pickerMedia.launch(new PickerMediaParameter().picture().requestCode(1));
                } else {
                    MyPermissionsUtils.requestPermissionsTurn(activity, "用于图片选择", new MyPermissionsUtils.HavePermissionListener() {
                        @Override
                        public void havePermission() {
                            pickerMedia.launch(new PickerMediaParameter().picture().requestCode(1));
                        }
                    }, Manifest.permission.READ_MEDIA_IMAGES);
                }
                break;
        }
    }

    private void save() {
        String title = et_title.getText().toString();
        String content = et_content.getText().toString();
        // Checks run in the order title, content, cover; the first missing one shows a toast and
        // nothing is written.
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(activity, "还未添加标题~", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(content)) {
            Toast.makeText(activity, "还未添加内容~", Toast.LENGTH_SHORT).show();
        } else if (path == null) {
            Toast.makeText(activity, "还未添加封面~", Toast.LENGTH_SHORT).show();
        } else {
            switch (type) {
                case 1:
                    BjModel model = new BjModel();
                    model.title = title;
                    model.content = content;
                    model.img = path;
                    model.id = id;
                    model.save();
                    break;
                case 2:
                    // Edit mode updates only the content, title and img columns of the row whose
                    // id was taken from the passed note.
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("content", content);
                    contentValues.put("title", title);
                    contentValues.put("img", path);
                    LitePal.update(BjModel.class, contentValues, id);
                    break;
            }
            // The ConnectEvent tells subscribers such as BjActivity to re-query the notes, so they
            // show the new or changed row.
            finish();
            Toast.makeText(activity, "保存成功~", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new ConnectEvent());
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_note;
    }

}
