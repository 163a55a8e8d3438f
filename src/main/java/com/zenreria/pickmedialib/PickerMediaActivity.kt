/*
 * Lets the user pick images, videos or audio from a four-column grid. The media type and the
 * minimum and maximum counts come from the PickerMediaParameter in the launching intent. onCreate
 * calls init, which sets up the top bar and the adapter. When storage access is already granted,
 * init goes straight to loadData. Otherwise it waits for the grant through the empty view's
 * button. Each loader passes the MediaUtils result to the adapter, then isEmpty switches between
 * the grid and the empty view. The confirm button runs nextStep, which checks the selection count
 * and returns the selected models with result code 1000.
 */
package com.zenreria.pickmedialib

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.R
import com.zenreria.zdzq.util.MyPermissionsUtils
import java.io.Serializable

class PickerMediaActivity : Activity() {
    /**
     * Holds the noun for the media type. It is set in init before any use and reused in the top
     * bar title, the prompts and the empty-state messages.
     */
    private lateinit var title: String
    private lateinit var adapter: PickerMediaAdapter
    private lateinit var pickerMediaParameter: PickerMediaParameter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picker_media)
        init()
    }

    /**
     * 初始化
     */
    private fun init() {
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton()
            .setOnClickListener { finish() }
        findViewById<QMUITopBarLayout>(R.id.topBar).addRightTextButton(
            "确定",
            R.id.qmui_dialog_edit_right_icon
        ).setOnClickListener { nextStep() }
        // When the extra is missing, a default PickerMediaParameter is used. Any type other than 1
        // or 2 is treated as audio, here and in loadData.
        pickerMediaParameter =
            intent.getParcelableExtra("PickerMediaOptions") ?: PickerMediaParameter()
        title = when (pickerMediaParameter.type) {
            1 -> "图片"
            2 -> "视频"
            else -> "音频"
        }
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("选择$title")
        val list = intent.getParcelableArrayListExtra<MediaModel>("PickerMedia")
        // A non-empty list of earlier picks is handed to the adapter as its third argument.
        // Otherwise the two-argument form is used.
        adapter = if (list.isNullOrEmpty()) {
            PickerMediaAdapter(ArrayList(), pickerMediaParameter.max)
        } else {
            PickerMediaAdapter(ArrayList(), pickerMediaParameter.max, list)
        }
        adapter.setListener(object : PickerMediaAdapter.Listener {
            override fun maxPickerPrompt() {
                // For images the measure word is "张", otherwise "个". For example, type 1 with max
                // 9 gives "最多9张图片".
                val text = if (pickerMediaParameter.type == 1) "张" else "个"
                Toast.makeText(
                    this@PickerMediaActivity,
                    "最多${pickerMediaParameter.max}${text}${title}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
        findViewById<RecyclerView>(R.id.recycler_picker_media).layoutManager =
            GridLayoutManager(this, 4)
        // The statement after this one turns off change animations, so change notifications rebind
        // items without the default change animation.
        findViewById<RecyclerView>(R.id.recycler_picker_media).adapter = adapter
        (findViewById<RecyclerView>(R.id.recycler_picker_media).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        // Either the all-files permission or the older write permission is enough to load at once.
        // Without them, the empty view's button asks for MANAGE_EXTERNAL_STORAGE through
        // MyPermissionsUtils.
        if (XXPermissions.isGranted(
                this,
                Permission.MANAGE_EXTERNAL_STORAGE
            ) || XXPermissions.isGranted(this, Permission.WRITE_EXTERNAL_STORAGE)
        ) {
            loadData()
        } else {
            findViewById<QMUIEmptyView>(R.id.empty_picker_media)
                .show(
                    false,
                    "未授予访问存储权限，无法访问本地${title}！",
                    "",
                    "去授权"
                ) { onClick ->
                    MyPermissionsUtils.requestPermissionsTurn(
                        this,
                        "是否访问存储权限，访问本地文件",
                        object : MyPermissionsUtils.HavePermissionListener {
                            override fun havePermission() {
                                // The true first argument shows the loading state. isEmpty
                                // replaces that state once the loader's callback arrives.
                                findViewById<QMUIEmptyView>(R.id.empty_picker_media).show(
                                    true,
                                    "正在加载...",
                                    null,
                                    null,
                                    null
                                )
                                loadData()
                            }
                        }, Permission.MANAGE_EXTERNAL_STORAGE
                    )
                }
        }
    }

    /**
     * 请求数据
     */
    internal fun loadData() {
        when (pickerMediaParameter.type) {
            1 -> loadPic()
            2 -> loadVideo()
            else -> loadAudio()
        }
    }

    /**
     * 请求图片
     */
    private fun loadPic() {
        MediaUtils.loadPictures(this, object : MediaUtils.LoadMediaCallback {
            override fun callback(list: ArrayList<MediaModel>) {
                // The adapter's data is replaced with the loaded list before isEmpty reads its
                // item count.
                adapter.setNewInstance(list)
                isEmpty()
            }
        })
    }

    /**
     * 请求视频
     */
    private fun loadVideo() {
        MediaUtils.loadVideos(this, object : MediaUtils.LoadMediaCallback {
            override fun callback(list: ArrayList<MediaModel>) {
                adapter.setNewInstance(list)
                isEmpty()
            }
        })
    }

    /**
     * 请求音频
     */
    private fun loadAudio() {
        MediaUtils.loadAudios(this, object : MediaUtils.LoadMediaCallback {
            override fun callback(list: ArrayList<MediaModel>) {
                adapter.setNewInstance(list)
                isEmpty()
            }
        })
    }

    /**
     * 判断是否为空
     */
    private fun isEmpty() {
        // The recycler is made visible only in this branch. The empty branch shows "暂无" plus the
        // media noun, with no loading indicator, and leaves the recycler's visibility unchanged.
        if (adapter.itemCount > 0) {
            findViewById<QMUIEmptyView>(R.id.empty_picker_media).hide()
            findViewById<RecyclerView>(R.id.recycler_picker_media).visibility = View.VISIBLE
        } else {
            findViewById<QMUIEmptyView>(R.id.empty_picker_media).show(
                false,
                "暂无${title}",
                null,
                null,
                null
            )
        }
    }

    /**
     * 点击下一步
     */
    private fun nextStep() {
        // An empty selection is checked first, then the minimum. Only the lower bound is checked
        // here. For example, with min 2 and one image selected, the prompt is "最少2张图片".
        if (adapter.checkModels.isEmpty()) {
            Toast.makeText(this, "请选择" + title, Toast.LENGTH_SHORT).show()
        } else if (adapter.checkModels.size < pickerMediaParameter.min) {
            val text = if (pickerMediaParameter.type == 1) "张" else "个"
            Toast.makeText(
                this,
                "最少${pickerMediaParameter.min}${text}${title}",
                Toast.LENGTH_SHORT
            )
                .show()
        } else {
            val intent = Intent()
            // The selected models go back under the same "PickerMediaOptions" key that carried the
            // incoming parameter, cast to Serializable. The caller must match result code 1000.
            intent.putExtra("PickerMediaOptions", adapter.checkModels as Serializable)
            setResult(1000, intent)
            finish()
        }
    }
}
