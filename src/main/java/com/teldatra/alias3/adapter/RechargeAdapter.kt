/*
 * Lists recharge packages in a RecyclerView. The data setter filters the incoming entries before
 * storing them. Binding builds each row's texts from price and coins using MyApplication's number
 * formatters. A tap on a row is passed on as its position through onRechargeItemClick.
 */
package com.teldatra.alias3.adapter

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teldatra.alias3.MyApplication
import com.teldatra.alias3.R
import com.teldatra.alias3.databinding.ItemRechargeBinding
import com.teldatra.api.bean.RechargeEntity

class RechargeAdapter(mContext: Context) : RecyclerView.Adapter<RechargeAdapter.RechargeViewHolder>() {
    private var context: Context = mContext
    private val layoutInflater = LayoutInflater.from(mContext)
    var data = ArrayList<RechargeEntity>()
        set(value) {
            field.clear()
            // weekly/monthly cards and these fixed-price packages are not listed
            for (i in value) {
                if (i.message == "周卡" || i.message == "月卡" ||i.price==1880L || i.price==2880L || i.price==990L) {
                    continue
                }
                // Only kept entries are stored, so getItemCount and the positions passed to click
                // listeners count the filtered list.
                field.add(i)
            }
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RechargeViewHolder {
        return RechargeViewHolder(layoutInflater.inflate(R.layout.item_recharge, parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RechargeViewHolder, position: Int) {
        val item = data[position]
        val coins = MyApplication.getInstance().formatNumber(item.coins)
        val price = MyApplication.getInstance().formatNumber(item.price)
        // The price is divided by 100 for the amount text, e.g. price 600 gives 6 before
        // formatting. bonus is the coins above price, e.g. coins 660 and price 600 give 60.
        val yuan = MyApplication.getInstance().formatDivided(item.price, 100.0)
        val bonus = MyApplication.getInstance().formatNumber(item.coins - item.price)
        // These message values are already dropped by the setter, so this check only skips entries
        // that reach the list in some other way.
        if (item.message != "周卡" && item.message != "月卡") {
            holder.dataBinding.coins.text = price
            holder.dataBinding.msg.text = "充值" + yuan + "获得" + coins + "币"
            holder.dataBinding.moneyBtn.text = "￥" + yuan
            holder.dataBinding.more.text = "+" + bonus
        }
        holder.itemView.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                // The position is fixed when the row is bound. If no listener has been set, the
                // tap does nothing.
                onRechargeItemClick?.onClick(position)
            }
        })
    }

    class RechargeViewHolder : RecyclerView.ViewHolder {
        var dataBinding: ItemRechargeBinding

        constructor(itemView: View?) : super(itemView) {
            dataBinding = DataBindingUtil.bind(itemView)
        }

    }

    interface OnRechargeItemClick {
        fun onClick(position: Int)
    }

    /**
     * This is null by default, so row taps are ignored until a listener is assigned.
     */
    var onRechargeItemClick: OnRechargeItemClick?=null
}
