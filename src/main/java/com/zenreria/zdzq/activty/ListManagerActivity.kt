/*
 * Manages the phone-prefix and area entries of either the black or the white interception list,
 * chosen by the type extra that show puts on the intent. init wires rv to mAdapter for prefixes
 * and rv2 to mAdapter1 for areas. It loads both from InterceptType.getData for the chosen list,
 * then sets visibility and the title to match. A long click deletes that entry and reloads only
 * its own adapter. In white mode the add button opens a dialog that saves a seven-digit prefix and
 * reloads mAdapter.
 */
package com.zenreria.zdzq.activty

import android.content.Context
import android.content.Intent
import android.text.InputType
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenreria.zdzq.R
import com.zenreria.zdzq.ad.AdActivity
import com.zenreria.zdzq.adapter.AddAdapter
import com.zenreria.zdzq.adapter.AddAdapter1
import com.zenreria.zdzq.entity.InterceptType
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

class ListManagerActivity : AdActivity() {
    override fun getContentViewId(): Int =R.layout.activity_list_manager
    private lateinit var mAdapter:AddAdapter
    private lateinit var mAdapter1:AddAdapter1
    companion object {
        const val TYPE_WHITE="white"
        const val TYPE_BLACK="black"
        const val TYPE="type"
        /**
         * Starts this screen for one list. type should be TYPE_WHITE or TYPE_BLACK, because any
         * other value leaves the title empty and both adapters without data.
         */
        fun show(mContext: Context,type:String)
        {
            val intent= Intent(mContext, ListManagerActivity::class.java)
            intent.putExtra(TYPE,type)
            mContext.startActivity(intent)
        }
    }

    override fun init() {
        showFeedAd(findViewById<FrameLayout>(R.id.fl))
        mAdapter = AddAdapter()
        mAdapter1 = AddAdapter1()
        findViewById<RecyclerView>(R.id.rv).layoutManager=LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv2).layoutManager=LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv).adapter=mAdapter
        findViewById<RecyclerView>(R.id.rv2).adapter=mAdapter1
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton()
            .setOnClickListener {
                finish()
            }
        var title=""
        when(intent.getStringExtra(TYPE)){
            TYPE_BLACK-> {
                title = "黑名单管理"
                findViewById<TextView>(R.id.tv1).text = "号码段管理(长按可删除)"
                // getData's first argument picks the list and the second the kind of entry; each
                // adapter shows one kind, and the long-click handlers reload with the same pairs.
                mAdapter.setNewInstance(InterceptType.getData(InterceptType.BLACK_LIST, InterceptType.PHONE_PREFIX))
                mAdapter1.setNewInstance(InterceptType.getData(InterceptType.BLACK_LIST, InterceptType.AREA))
                // The black list gets no add button here, but its area list is shown beside the
                // prefix list.
                findViewById<ImageView>(R.id.add).visibility = View.GONE
                findViewById<TextView>(R.id.tv2).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rv2).visibility = View.VISIBLE
            }
            TYPE_WHITE->{
                title="白名单管理"
                findViewById<TextView>(R.id.tv1).text="号码段管理(长按可删除)"
                // mAdapter shows the white phone prefixes, the same pair the add dialog writes, so
                // a new prefix appears here at once.
                mAdapter.setNewInstance(InterceptType.getData(InterceptType.WHITE_LIST, InterceptType.PHONE_PREFIX))
                mAdapter1.setNewInstance(InterceptType.getData(InterceptType.WHITE_LIST, InterceptType.AREA))
                // In white mode the area list is still loaded, but its header and RecyclerView are
                // hidden, so only prefixes are visible and can be deleted.
                findViewById<TextView>(R.id.tv2).visibility=View.GONE
                findViewById<RecyclerView>(R.id.rv2).visibility=View.GONE
                findViewById<ImageView>(R.id.add).visibility=View.VISIBLE
            }
        }
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle(title)
        // The cast to InterceptType holds as long as mAdapter only ever receives getData results.
        // Returning true marks the long click as handled.
        mAdapter.setOnItemLongClickListener { adapter, view, position ->
            val interceptType=adapter.getItem(position) as InterceptType
            InterceptType.deleteData(interceptType)
            // The type is read again from the intent so the refetch uses the same getData pair the
            // list was loaded with.
            when(intent.getStringExtra(TYPE)){
                TYPE_WHITE->{
                        mAdapter.setNewInstance(InterceptType.getData(InterceptType.WHITE_LIST, InterceptType.PHONE_PREFIX))
                }
                TYPE_BLACK->{
                    mAdapter.setNewInstance(InterceptType.getData(InterceptType.BLACK_LIST, InterceptType.PHONE_PREFIX))
                }
            }
            Toast.makeText(this,"删除成功",Toast.LENGTH_SHORT).show()
            true
        }
        // Works like the prefix handler but for area entries; it refreshes only mAdapter1 and
        // leaves mAdapter untouched.
        mAdapter1.setOnItemLongClickListener { adapter, view, position ->
            val interceptType=adapter.getItem(position) as InterceptType
            InterceptType.deleteData(interceptType)
            when(intent.getStringExtra(TYPE)){
                TYPE_WHITE->{
                    mAdapter1.setNewInstance(InterceptType.getData(InterceptType.WHITE_LIST, InterceptType.AREA))
                }
                TYPE_BLACK->{
                        mAdapter1.setNewInstance(InterceptType.getData(InterceptType.BLACK_LIST, InterceptType.AREA))
                }
            }
            Toast.makeText(this,"删除成功",Toast.LENGTH_SHORT).show()
            true
        }
        findViewById<ImageView>(R.id.add).setOnClickListener {
            editTextDialogBuilder()
        }
    }
    /**
     * Builds a numeric input dialog. Cancel only dismisses it. OK stores exactly seven characters;
     * for any other length it keeps the dialog open and shows a hint toast.
     */
    private fun editTextDialogBuilder() {
        val builder = QMUIDialog.EditTextDialogBuilder(this)
        builder.setTitle("请输入七位长度的号码前缀")
            .setPlaceholder("在此输入七位长度的号码前缀")
            .setInputType(InputType.TYPE_CLASS_NUMBER)
            .addAction(
                "取消"
            ) { dialog, index -> dialog.dismiss() }
            .addAction(
                "确定"
            ) { dialog, index ->
                val text: CharSequence = builder.editText.text ?:""
                // Example: 1381234 has length 7 and is saved, while 138123 or 13812345 fails the
                // check and only the hint toast appears.
                if (text != null && text.length == 7) {
                    // Always saved to the white list as a phone prefix, matching what mAdapter
                    // shows for the white type.
                    val message=InterceptType.addData( InterceptType(InterceptType.WHITE_LIST,text.toString(),InterceptType.PHONE_PREFIX))
                    // addData returns the text to show, so the toast reports the outcome of the
                    // save before mAdapter is reloaded.
                    Toast.makeText(this,message,Toast.LENGTH_SHORT).show()
                    mAdapter.setNewInstance(InterceptType.getData(InterceptType.WHITE_LIST, InterceptType.PHONE_PREFIX))
                    dialog.dismiss()
                } else {
                    Toast.makeText(applicationContext, "请输入七位长度的号码前缀", Toast.LENGTH_SHORT)
                        .show()
                }
            }.show()
    }
}
