package com.zenreria.zdzq.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

/**
 * Inflates getLayoutId(), then runs init() and initKotlinWidget() once the view exists.
 */
abstract class BaseFragment : Fragment() {
    abstract fun getLayoutId(): Int

    abstract fun init()

    abstract fun initKotlinWidget()

    /**
     * attachToRoot is false because the fragment manager adds the view to the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs before initKotlinWidget, and both run only after the view exists.
        init()
        initKotlinWidget()
    }

    /** Shows the text as a tip that closes by itself after a moment. */
    fun showNormalTip(view: View, text: String) {
        val tip = QMUITipDialog.Builder(requireContext()).setTipWord(text).create()
        tip.show()
        // The tip closes 1500 ms later, posted on the view passed in.
        view.postDelayed({ tip.dismiss() }, 1500)
    }
}
