/*
 * Shows the dolls chosen for shipping as a list of rows. setData copies the caller's list into the
 * adapter's own list and redraws everything. Each bind then fills one row's name, pickup date and
 * image from the entity at that position.
 */
package com.teldatra.alias3.adapter

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teldatra.alias3.R
import com.teldatra.alias3.databinding.ItemDeliveryConfirmBinding
import com.teldatra.alias3.util.DateFormatter
import com.teldatra.alias3.util.ImageLoader2
import com.teldatra.api.bean.MyDollEntity

/**
 * 确认订单里要发货的娃娃: 图片, 名称, 抓中时间
 */
class DeliveryConfirmAdapter(mContext: Context) : RecyclerView.Adapter<DeliveryConfirmAdapter.DeliveryConfirmViewHolder>() {
    class DeliveryConfirmViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes a layout without data binding fail as soon as the holder is made, instead
         * of later at bind time.
         */
        var dataBinding: ItemDeliveryConfirmBinding = DataBindingUtil.bind(itemView)!!
    }

    private val layoutInflater: LayoutInflater = LayoutInflater.from(mContext)
    private val context: Context = mContext
    private val dolls = ArrayList<MyDollEntity>()

    /**
     * Copies the passed list instead of keeping it, so later changes by the caller show only after
     * another setData.
     */
    fun setData(data: ArrayList<MyDollEntity>) {
        dolls.clear()
        dolls.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryConfirmViewHolder {
        return DeliveryConfirmViewHolder(layoutInflater.inflate(R.layout.item_delivery_confirm, parent, false))
    }

    override fun getItemCount(): Int {
        return dolls.size
    }

    override fun onBindViewHolder(holder: DeliveryConfirmViewHolder, position: Int) {
        val entity = dolls[position]
        holder.dataBinding.dollName.text = entity.name
        holder.dataBinding.timeText.text = DateFormatter.format(entity.createTime, DateFormatter.DATE_PATTERN)
        ImageLoader2.load(context, entity.picture?.url, holder.dataBinding.dollImage)
        // Applies the new values now, so a reused row does not show the previous doll for a frame.
        holder.dataBinding.executePendingBindings()
    }
}
