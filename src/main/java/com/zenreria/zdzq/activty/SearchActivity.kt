/*
 * Lets the user search areas, tick entries in a list and add the ticked cities to the blacklist
 * after a confirmation dialog. Typing or confirming a search fills the RadioTextAdapter with
 * results from Info.getData. The button reads the adapter's current selection and opens the
 * dialog. The dialog's confirm action hands the selected city names to
 * InterceptType.addByAreaAndBlack and then closes the screen.
 */
package com.zenreria.zdzq.activty

import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.mancj.materialsearchbar.MaterialSearchBar
import com.zenreria.zdzq.R
import com.zenreria.zdzq.ad.AdActivity
import com.zenreria.zdzq.adapter.RadioTextAdapter
import com.zenreria.zdzq.entity.Info
import com.zenreria.zdzq.entity.InterceptType
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity : AdActivity() {
    private lateinit var mAdapter: RadioTextAdapter
    override fun init() {
        mAdapter = RadioTextAdapter(ArrayList())
        rv1.layoutManager = LinearLayoutManager(this)
        rv1.adapter = mAdapter
        topbar.setTitle("拦截归属地")
        topbar.addLeftBackImageButton().setOnClickListener { finish() }
        searchBar.addTextChangeListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A query runs only from two characters up: "a" or an empty box empties the list,
                // while "ab" loads the matches.
                if (s.toString().length > 1) {
                    mAdapter.setNewInstance(Info.getData(s.toString()))
                } else {
                    mAdapter.setNewInstance(ArrayList())
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        btn.setOnClickListener {
            val data = mAdapter.getSelectedItems()
            if (data.isNotEmpty()) {
                // joinToString uses its default ", " separator, so two selected cities show as "A,
                // B".
                showMessageDialog(data.map { it.city }.joinToString { "$it" })
            } else {
                Toast.makeText(this, "请选择数据吧！", Toast.LENGTH_SHORT).show()
            }
        }
        searchBar.setOnSearchActionListener(object : MaterialSearchBar.OnSearchActionListener {
            override fun onSearchStateChanged(enabled: Boolean) {
            }

            override fun onSearchConfirmed(text: CharSequence?) {
                // Unlike typing, a confirmed search has no length check and swaps the data through
                // setDiffNewData instead of replacing the whole list.
                mAdapter.setDiffNewData(Info.getData(text.toString()))
            }

            override fun onButtonClicked(buttonCode: Int) {
                // Only the back button is handled; any other button code is ignored.
                if (buttonCode == MaterialSearchBar.BUTTON_BACK) {
                    searchBar.disableSearch()
                }
            }
        })
        searchBar.hideSuggestionsList()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_search
    }

    private fun showMessageDialog(msg: String) {
        QMUIDialog.MessageDialogBuilder(this)
            .setMessage(msg)
            .setTitle("确认加入黑名单吗?")
            .addAction("取消") { dialog, index -> dialog.dismiss() }
            .addAction("确认") { dialog, index ->
                val data = mAdapter.getSelectedItems()
                // The selection is read again when confirm is pressed, and entries whose city is
                // null are dropped before adding.
                val city = data.mapNotNull { it.city }
                InterceptType.addByAreaAndBlack(city.toMutableList())
                dialog.dismiss()
                Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show()
                // The screen closes right after the add and the toast.
                finish()
            }
            .show()
    }
}
