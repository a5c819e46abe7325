/*
 * Lists delivery requests in a RecyclerView, with one data-bound row for each
 * DeliveryRecordEntity. As with bills, the data setter clears and refills the adapter's own list
 * and refreshes all rows. Each row sums up a request by its first doll's name and picture and the
 * doll count. It also shows when the request was made and its tracking number. Tapping a row opens
 * a DollListDialog with every doll of that request.
 */
package com.teldatra.alias3.adapter

import android.app.Activity
import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teldatra.alias3.R
import com.teldatra.alias3.databinding.ItemDeliveryBinding
import com.teldatra.alias3.fragment.DollListDialog
import com.teldatra.alias3.util.DateFormatter
import com.teldatra.alias3.util.ImageLoader2
import com.teldatra.api.bean.DeliveryRecordEntity

/**
 * 发货记录
 */
class DeliveryAdapter(mContext: Context) : RecyclerView.Adapter<DeliveryAdapter.DeliveryViewHolder>() {
    class DeliveryViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView) {
        var dataBinding: ItemDeliveryBinding = DataBindingUtil.bind(itemView)
    }

    private val layoutInflater: LayoutInflater = LayoutInflater.from(mContext)
    private var context :Context

    init {
        this.context=mContext
    }

    /**
     * Assigning a list copies its entries into the held list instead of keeping the caller's list,
     * then makes every row bind again.
     */
    var data: ArrayList<DeliveryRecordEntity> = ArrayList()
        set(value) {
            field.clear()
            field.addAll(value)
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): DeliveryViewHolder {
        return DeliveryViewHolder(layoutInflater.inflate(R.layout.item_delivery, parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: DeliveryViewHolder, position: Int) {
        val entity = data.get(position)
        // With no dolls, the title, time and image are cleared, and the tracking number is still
        // written.
        if (entity.dolls.size > 0) {
            // The title is the first doll's name, then X and the doll count: three dolls, the
            // first named A, give "AX3件".
            holder.dataBinding.titleText.setText(entity.dolls.get(0).name + "X" + entity.dolls.size +
                    "件")
            holder.dataBinding.timeText.setText("申请发货时间：" + DateFormatter.format(entity.create_time, DateFormatter.DATE_PATTERN))
            ImageLoader2.load(context, entity.dolls.get(0).picture.url, holder.dataBinding.imageView)
        } else {
            holder.dataBinding.titleText.setText("")
            holder.dataBinding.timeText.setText("")
            holder.dataBinding.imageView.setImageDrawable(null)
        }
        // TextUtils.isEmpty treats both null and "" as empty, so either shows the placeholder and
        // a recycled row never keeps an old number.
        if (!TextUtils.isEmpty(entity.tracking_no)) {
            holder.dataBinding.trackingNoText.setText(entity.tracking_no)
        } else {
            holder.dataBinding.trackingNoText.setText("暂无")
        }
        // Each bind sets a new listener, which replaces the one the row held for its previous
        // record.
        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                var dialog=DollListDialog()
                dialog.setDolls(data[position].dolls)
                // The cast needs the adapter to have been built with an Activity context. The
                // dialog goes through that Activity's framework fragmentManager with an empty tag.
                dialog.show((context as Activity).fragmentManager,"")
            }

        })
        holder.dataBinding.executePendingBindings()
    }
}
