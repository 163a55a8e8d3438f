/*
 * Test screen for a media picker. onAttach registers one activity-result launcher, and four
 * buttons launch it with picture, multi-picture, video or audio parameters, each tagged with its
 * own request code. The result callback uses that code to choose the tip shown on the top bar.
 */
package com.zenreria.zdzq.fragment

import android.content.Context
import android.widget.Button
import androidx.activity.result.ActivityResultLauncher

import com.zenreria.pickmedialib.MediaModel
import com.zenreria.pickmedialib.PickerMediaContract
import com.zenreria.pickmedialib.PickerMediaParameter
import com.zenreria.pickmedialib.PickerMediaResutl
import com.zenreria.zdzq.R
import com.zenreria.zdzq.base.BaseFragment
import com.qmuiteam.qmui.widget.QMUITopBarLayout

class TestFragment:BaseFragment() {
    /**
     * Stays null until onAttach registers the launcher. Registering there satisfies AndroidX's
     * rule that result launchers be registered before the fragment is created.
     */
    private var pickerMedia: ActivityResultLauncher<PickerMediaParameter>?=null
    override fun getLayoutId(): Int {
        return R.layout.fragment_test
    }

    /**
     * Intentionally empty; view setup happens in initKotlinWidget.
     */
    override fun init() {
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Results whose isPicker is false, such as a cancelled pick, show nothing.
        pickerMedia =  registerForActivityResult(PickerMediaContract()){
            result: PickerMediaResutl->
            if(result.isPicker){
                when(result.requestCode){
                    // Code 1 is the single-picture pick, so it shows the path of the first item,
                    // cast to MediaModel. Codes 2–4 show counts, and any other code shows nothing.
                    1->showNormalTip(requireView().findViewById(R.id.topBar),(result.resultData[0] as MediaModel).path)
                    2->showNormalTip(requireView().findViewById(R.id.topBar),"选择了${result.resultData.size}张图片")
                    3->showNormalTip(requireView().findViewById(R.id.topBar),"选择了${result.resultData.size}个视频")
                    4->showNormalTip(requireView().findViewById(R.id.topBar),"选择了${result.resultData.size}个音频")
                }
            }

        }
    }
    /**
     * The buttons can only launch after onAttach has set pickerMedia. Before that, the safe call
     * does nothing.
     */
    override fun initKotlinWidget() {
        requireView().findViewById<QMUITopBarLayout>(R.id.topBar).setTitle(R.string.app_name)
        requireView().findViewById<Button>(R.id.btn_picker1).setOnClickListener {
            // Each button's request code must match a branch in the onAttach callback; codes 2–4
            // allow up to 9 items.
            pickerMedia?.launch(PickerMediaParameter().picture().requestCode(1))
        }
        requireView().findViewById<Button>(R.id.btn_picker2).setOnClickListener {
            pickerMedia?.launch(PickerMediaParameter().picture().max(9).requestCode(2))
        }
        requireView().findViewById<Button>(R.id.btn_picker3).setOnClickListener {
            pickerMedia?.launch(PickerMediaParameter().video().max(9).requestCode(3))
        }
        requireView().findViewById<Button>(R.id.btn_picker4).setOnClickListener {
            pickerMedia?.launch(PickerMediaParameter().audio().max(9).requestCode(4))
        }
    }
}
