/*
 * Shows Info entries as rows of city text plus a radio button that toggles on its own, so several
 * rows can be chosen at once. Selection is held as a set of row positions: binding reads it,
 * clicks flip it, and getSelectedItems maps it back to items.
 */
package com.zenreria.zdzq.adapter

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreria.zdzq.R
import com.zenreria.zdzq.entity.Info

class RadioTextAdapter(data: MutableList<Info>) 
    : BaseQuickAdapter<Info, RadioTextAdapter.ViewHolder>
(R.layout.item_search, data) {

    /**
     * Holds positions, not items, so an entry points at whatever item currently sits at that
     * index.
     */
    private val selectedPositions = mutableSetOf<Int>()
    
    override fun convert(holder: ViewHolder, item: Info) {
        holder.bind(holder.adapterPosition)
    }
    
    inner class ViewHolder(view: View) : BaseViewHolder(view) {
        val radioButton: RadioButton = view.findViewById(R.id.radioButton)
        val textView: TextView = view.findViewById(R.id.textView)

        fun bind(position: Int) {
            // 绑定文本
            textView.text = getItem(position).city

            // Recycled views keep their old check state, so it is reset from the set on every
            // bind.
            radioButton.isChecked = selectedPositions.contains(position)
            
            // 点击事件
            radioButton.setOnClickListener {
                if (selectedPositions.contains(position)) {
                    selectedPositions.remove(position)
                } else {
                    selectedPositions.add(position)
                }
                notifyItemChanged(position)
            }
        }
    }
    
    // 获取选中的项
    fun getSelectedItems(): List<Info> {
        return selectedPositions.map { getItem(it) }
    }
}
