/*
 * Shows bill records in a RecyclerView, with one data-bound row for each BillEntity. Callers
 * replace the whole list through data. Its setter copies the given entries into the adapter's own
 * list and refreshes every row. Each bind chooses a fixed title from the record's billType and
 * formats its creation time. It then shows the amount from the application's money formatter, in
 * red when the amount is zero or more and in green when it is negative.
 */
package com.teldatra.alias3.adapter

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teldatra.alias3.MyApplication
import com.teldatra.alias3.R
import com.teldatra.alias3.databinding.ItemBillRecordBinding
import com.teldatra.alias3.util.DateFormatter
import com.teldatra.api.bean.BillEntity

/**
 * 账单
 */
class BillAdapter(mContext: Context) : RecyclerView.Adapter<BillAdapter.BillViewHolder>() {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(mContext)
    private var context: Context
    /**
     * The setter keeps the same list instance and clears and refills it, so later changes to the
     * caller's list do not reach the adapter. notifyDataSetChanged then makes every visible row
     * bind again.
     */
    var data: ArrayList<BillEntity> = ArrayList()
        set(value) {
            field.clear()
            field.addAll(value)
            notifyDataSetChanged()
        }

    class BillViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView) {
        /**
         * The inflated item_bill_record view is bound once for each holder, and onBindViewHolder
         * writes every field through this binding.
         */
        var dataBinding: ItemBillRecordBinding = DataBindingUtil.bind(itemView)

    }

    init {
        this.context = mContext
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BillViewHolder {
        return BillViewHolder(layoutInflater.inflate(R.layout.item_bill_record, parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: BillViewHolder, position: Int) {
        val entity = data.get(position)
        // A billType not listed here leaves titleText as it was, so a recycled row keeps the title
        // of the record it showed before.
        when (entity.billType) {
            "RECHARGE" -> {
                holder.dataBinding.titleText.setText("微信充值")
            }
            "RECHARGE_ALI" -> {
                holder.dataBinding.titleText.setText("支付宝充值")
            }
            "GRAB_DOLL" -> {
                // For GRAB_DOLL the title is the goods' doll_name when goods are present, and
                // otherwise the device's dollName.
                if (entity.getmGoods() != null) {
                    holder.dataBinding.titleText.setText(entity.getmGoods().doll_name)
                } else {
                    holder.dataBinding.titleText.setText(entity.deviceEntity.dollName)
                }

            }
            "ALI_WEEK_VIP" -> {
                holder.dataBinding.titleText.setText("支付宝购买周卡")
            }
            "ALI_MONTH_VIP" -> {
                holder.dataBinding.titleText.setText("支付宝购买月卡")
            }
            "WX_WEEK_VIP" -> {
                holder.dataBinding.titleText.setText("微信购买周卡")
            }
            "WX_MONTH_VIP" -> {
                holder.dataBinding.titleText.setText("微信购买月卡")
            }
            "WEEK_VIP_REWARD" -> {
                holder.dataBinding.titleText.setText("周卡奖励")
            }
            "MONTH_VIP_REWARD" -> {
                holder.dataBinding.titleText.setText("月卡奖励")
            }
            "POSTAGE" -> {
                holder.dataBinding.titleText.setText("邮费")
            }
            "SIGN_IN_REWARD" -> {
                holder.dataBinding.titleText.setText("签到")
            }
            "FREE_SIGNUP" -> {
                holder.dataBinding.titleText.setText("注册送金币")
            }
            "INVITATION_REWARD" -> {
                holder.dataBinding.titleText.setText("邀请奖励")
            }
        }
        holder.dataBinding.timeText.setText(DateFormatter.formatDate(entity.createTime, null))
        val money = MyApplication.getInstance().getMoneyText(entity.money)
        // Only the sign chooses the colour: money 5 shows in red and money -3 in green, while the
        // text itself comes from getMoneyText.
        if (entity.money >= 0) {
            if (money.equals("120")) {
                holder.dataBinding.valueText.setText("-12元")
            }else{
                holder.dataBinding.valueText.setText(money)

            }
            holder.dataBinding.valueText.setTextColor(ContextCompat.getColor(context, R.color.red))
        } else {
            holder.dataBinding.valueText.setText(money)
            holder.dataBinding.valueText.setTextColor(ContextCompat.getColor(context, R.color.green))
        }
        // Applies the pending binding changes at once, so the row is drawn with the new values in
        // this layout pass rather than a frame later.
        holder.dataBinding.executePendingBindings()
    }
}
