/*
 * Lists InterceptType items using the item_add row layout, one row per item.
 */
package com.zenreria.zdzq.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreria.zdzq.R
import com.zenreria.zdzq.entity.InterceptType

class AddAdapter  : BaseQuickAdapter<InterceptType,
        BaseViewHolder>(R.layout.item_add
) {
    /**
     * Each row shows only the item's code, in tv1.
     */
    override fun convert(holder: BaseViewHolder, item: InterceptType) {
        holder.setText(R.id.tv1, item.code)
    }
}
