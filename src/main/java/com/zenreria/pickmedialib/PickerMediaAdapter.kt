/*
 * Binds MediaModels to grid cells and tracks the checked ones in checkModels, which starts as a
 * copy of preselected. A cell click toggles its item and redraws that cell so convert shows the
 * new state. A click on a cell's preview view opens PreviewVideoActivity with the file path.
 */
package com.zenreria.pickmedialib

import android.widget.CheckBox
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quexin.pickmedialib.R

/**
 * A grid of media with a check mark; at most max items can be checked, and videos can be
 * previewed.
 */
class PickerMediaAdapter(data: MutableList<MediaModel>, private val max: Int, preselected: List<MediaModel> = emptyList()) :
    BaseQuickAdapter<MediaModel, BaseViewHolder>(R.layout.item_picker_media, data) {

    interface Listener {
        fun maxPickerPrompt()
    }

    val checkModels = ArrayList(preselected)
    private var listener: Listener? = null

    init {
        setOnItemClickListener { _, _, position ->
            val item = getItem(position)
            when {
                // remove returns true only for a checked item, so this branch unchecks it;
                // data-class equality lets an equal preselected model count as checked.
                checkModels.remove(item) -> Unit
                // Checking is refused once max items are checked, and the listener is prompted if
                // one is set.
                checkModels.size >= max -> listener?.maxPickerPrompt()
                else -> checkModels.add(item)
            }
            notifyItemChanged(position)
        }
        addChildClickViewIds(R.id.tv_picker_preview)
        setOnItemChildClickListener { _, _, position -> PreviewVideoActivity.show(context, getItem(position).path) }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: MediaModel) {
        Glide.with(context).load(item.path).into(holder.getView<ImageView>(R.id.iv_picker_media))
        holder.getView<CheckBox>(R.id.cb_picker_media).isChecked = item in checkModels
        holder.setGone(R.id.tv_picker_preview, item.type != 2)
    }
}
