/*
 * Binds each BjModel into an item_bj cell, putting its title into tv_title and having Glide load
 * img into iv_cover.
 */
package com.zenreria.zdzq.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenreria.zdzq.R
import com.zenreria.zdzq.entity.BjModel

/**
 * One note a cell: its cover and its title.
 */
class BjAdapter(data: MutableList<BjModel>?) : BaseQuickAdapter<BjModel, BaseViewHolder>(R.layout.item_bj, data) {
    override fun convert(holder: BaseViewHolder, item: BjModel) {
        holder.setText(R.id.tv_title, item.title)
        Glide.with(context).load(item.img).into(holder.getView<ImageView>(R.id.iv_cover))
    }
}
