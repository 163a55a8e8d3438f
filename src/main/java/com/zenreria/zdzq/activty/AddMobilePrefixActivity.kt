/*
 * Edits a list of seven-digit phone-number prefixes stored through InterceptType as blacklist
 * entries. init() binds an AddAdapter to rv1 and loads InterceptType.blackPrefixes into it. It
 * then wires back, add and long-press delete. The add button opens a numeric input dialog; only
 * text of exactly seven characters is saved through InterceptType.addData. getContentViewId()
 * supplies the layout that AdActivity inflates.
 */
package com.zenreria.zdzq.activty

import android.text.InputType
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenreria.zdzq.R
import com.zenreria.zdzq.ad.AdActivity
import com.zenreria.zdzq.adapter.AddAdapter
import com.zenreria.zdzq.entity.InterceptType
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import kotlinx.android.synthetic.main.activity_add_mobile_prefix.*

class AddMobilePrefixActivity : AdActivity() {
    // Assigned at the start of init(), before any listener that uses it can fire.
    private lateinit var mAdapter: AddAdapter



    override fun init() {
        mAdapter = AddAdapter()
        rv1.adapter = mAdapter
        rv1.layoutManager = LinearLayoutManager(this)
        // The list shows InterceptType.blackPrefixes; after any change it is set again to refresh.
        mAdapter.setNewInstance(InterceptType.blackPrefixes)
        topbar.addLeftBackImageButton().setOnClickListener { finish() }
        add.setOnClickListener {
            editTextDialogBuilder()
        }
        topbar.setTitle("拦截号码段设置")
        mAdapter.setOnItemLongClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as InterceptType
            InterceptType.deleteData(item)
            mAdapter.setNewInstance(InterceptType.blackPrefixes)
            Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show()
            // Returning true marks the long press as handled.
            true
        }
    }

    private fun editTextDialogBuilder() {
        val builder = QMUIDialog.EditTextDialogBuilder(this)
        builder.setTitle("请输入七位长度的号码前缀")
            .setPlaceholder("在此输入七位长度的号码前缀")
            .setInputType(InputType.TYPE_CLASS_NUMBER)
            .addAction(
                "取消"
            ) { dialog: QMUIDialog, _: Int -> dialog.dismiss() }
            .addAction(
                "确定"
            ) { dialog: QMUIDialog, _: Int ->
                val text: CharSequence = builder.getEditText().getText()
                // Exactly seven characters are required. For example, "1381234" is saved, while
                // "138123" shows a toast and keeps the dialog open.
                if (text != null && text.length == 7) {
                    val addMobileNumber =
                        InterceptType.addData(InterceptType(InterceptType.BLACK_LIST, text.toString(), InterceptType.PHONE_PREFIX))
                    // Whatever addData returns is shown directly as the toast text.
                    Toast.makeText(this, addMobileNumber, Toast.LENGTH_SHORT).show()
                    mAdapter.setNewInstance(InterceptType.blackPrefixes)
                    // The dialog closes only after a successful add.
                    dialog.dismiss()
                } else {
                    Toast.makeText(
                        applicationContext, "请输入七位长度的号码前缀",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
            .show()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_add_mobile_prefix
    }
}
