/*
 * Configures call interception. Three switches save their state to the "phone" preference store,
 * and the other controls open screens for mobile prefixes, search, and the white and black lists.
 * init creates spUtils before initOnclick, which reads the stored switch states. Leaving through
 * the back icon or a back press asks checkData whether anything is set up. If nothing is, a
 * confirmation dialog decides whether the screen finishes.
 */
package com.zenreria.zdzq.activty

import android.widget.Toast
import com.zenreria.zdzq.R
import com.zenreria.zdzq.ad.AdActivity
import com.zenreria.zdzq.entity.InterceptType
import com.zenreria.zdzq.util.SpUtils
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import kotlinx.android.synthetic.main.activity_phone_intercept.*
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange
import org.jetbrains.anko.startActivity
import org.litepal.LitePal

class PhoneInterceptActivity : AdActivity() {
    /**
     * Bound to the "phone" store in init; the switches read and write their keys through it, and
     * checkData reads the same keys.
     */
    private lateinit var spUtils: SpUtils

    override fun getContentViewId() = R.layout.activity_phone_intercept

    override fun init() {


        showFeedAd(fl)
        spUtils= SpUtils(this, "phone")
        initOnclick()
    }

    /**
     * True when any of the three switches is on or at least one black-list InterceptType row
     * exists. All three prefs and the database query are read before any check, so the query
     * always runs.
     */
    fun checkData():Boolean{



        //任一拦截开关开启或已添加拦截类型时，允许直接返回
        val switch_ic5 = spUtils.getValue<Boolean>("switch_ic5", false)
        val switch_ic6 = spUtils.getValue<Boolean>("switch_ic6", false)
        val switch_ic7 = spUtils.getValue<Boolean>("switch_ic7", false)
        // Only black-list rows count; white-list rows never keep the user from leaving without the
        // prompt.
        val blackRules: List<InterceptType> = LitePal.where("type = ?", InterceptType.BLACK_LIST)
            .find(InterceptType::class.java)

        if( switch_ic5 ) return true
        if( switch_ic6 ) return true
        if( switch_ic7 ) return true
        if( blackRules.isNotEmpty() ) return true




        return false

    }

    fun showDialogBuilder(onClick: () -> Unit){
        // The message asks whether to go back with no interception added; "取消" only dismisses,
        // while "确认" runs onClick first and then dismisses.
        QMUIDialog.MessageDialogBuilder(this)
            .setMessage("您未添加任何的拦截，是否返回？")
            .setTitle("确认")
            .addAction("取消", QMUIDialogAction.ActionListener { dialog, index -> dialog.dismiss() })
            .addAction("确认", QMUIDialogAction.ActionListener { dialog, index ->
                onClick.invoke()
                dialog.dismiss()
            })
            .show()
    }


    override fun doOnBackPressed() {
        // The check runs only after the base back-press handling; when checkData is true, nothing
        // more happens here.
        super.doOnBackPressed()

        if( !checkData() ){
            showDialogBuilder {
                finish()
            }
        }
    }


    private fun initOnclick(){


        ic_back.setOnClickListener {

            // When checkData is true this path finishes at once; otherwise it finishes only from
            // the dialog's confirm action.
            if( !checkData() ){
                showDialogBuilder {
                    finish()
                }
            }else
                finish()
        }

        ic3.setOnClickListener {
            startActivity<AddMobilePrefixActivity>()
        }

        ic4.setOnClickListener {
            startActivity<SearchActivity>()
        }

        // The stored state is applied before the listener is attached, so restoring it writes
        // nothing back and shows no toast.
        switch_ic5.isChecked=spUtils.getValue("switch_ic5", false)
        // Each toggle saves the new state immediately, so the next exit attempt sees it in
        // checkData; the toast reports blocking of Hong Kong, Macau and Taiwan numbers turned on
        // or off.
        switch_ic5.onCheckedChange { buttonView, isChecked ->

            spUtils.putValue("switch_ic5", isChecked)

            if( isChecked )

                Toast.makeText(this@PhoneInterceptActivity,"设置开启拦截港澳台成功",Toast.LENGTH_SHORT).show()
            else
                Toast.makeText(this@PhoneInterceptActivity,"设置关闭拦截港澳台成功",Toast.LENGTH_SHORT).show()

        }

        switch_ic6.isChecked=spUtils.getValue("switch_ic6", false)
        // Same pattern for the unknown-number switch, stored under "switch_ic6".
        switch_ic6.onCheckedChange { buttonView, isChecked ->

            spUtils.putValue("switch_ic6", isChecked)
            if( isChecked )
                Toast.makeText(this@PhoneInterceptActivity,"设置开启拦截未知号码成功",Toast.LENGTH_SHORT).show()
            else
                Toast.makeText(this@PhoneInterceptActivity,"设置关闭拦截未知号码成功",Toast.LENGTH_SHORT).show()



        }

        switch_ic7.isChecked=spUtils.getValue("switch_ic7", false)
        // Same pattern for the overseas-number switch, stored under "switch_ic7".
        switch_ic7.onCheckedChange { buttonView, isChecked ->

            spUtils.putValue("switch_ic7", isChecked)
            if( isChecked )
                Toast.makeText(this@PhoneInterceptActivity,"设置开启拦截海外号码成功",Toast.LENGTH_SHORT).show()
            else
                Toast.makeText(this@PhoneInterceptActivity,"设置关闭拦截海外号码成功",Toast.LENGTH_SHORT).show()
        }

        ic10.setOnClickListener {
            // The list kind selects which list ListManagerActivity opens.
            ListManagerActivity.show(mContext,ListManagerActivity.TYPE_WHITE)
        }

        ic9.setOnClickListener {
            // Opens the black-list mode; only InterceptType rows of the black-list type count in
            // checkData.
            ListManagerActivity.show(mContext,ListManagerActivity.TYPE_BLACK)
        }
    }
}
