/*
 * Shows a ranking list in a RecyclerView, with one item_rank row per entry. Assigning data
 * replaces the rows and redraws them. While binding, the row's position picks the layout: row 0
 * uses its own top layout, rows 1 and 2 get fixed "NO.2" and "NO.3" labels, and later rows show
 * their 1-based rank. dealTextColor turns each entry's param into styled text, and its wording
 * depends on billBoardEnum. Set billBoardEnum before rows are bound, because rows that are already
 * on screen are not restyled when it changes.
 */
package com.teldatra.alias3.adapter

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.teldatra.alias3.MyApplication
import com.teldatra.alias3.R
import com.teldatra.alias3.business.rank.RankActivity
import com.teldatra.alias3.databinding.ItemRankBinding
import com.teldatra.alias3.util.ImageLoader2
import com.teldatra.api.bean.RankEntity

class RankAdapter(mContext: Context) : RecyclerView.Adapter<RankAdapter.RankViewHolder>() {
    private var context: Context = mContext
    private val layoutInflater = LayoutInflater.from(mContext)
    /**
     * The setter copies the given items into the list the adapter already holds, so the adapter
     * keeps its own list object and later changes to the caller's list are not seen.
     */
    var data = ArrayList<RankEntity.ListBean>()
        set(value) {
            field.clear()
            field.addAll(value)
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RankViewHolder {
        return RankViewHolder(layoutInflater.inflate(R.layout.item_rank, parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The first three rows differ only in which views are visible and what they show. Every branch
     * sets the visibility of each view it uses, because recycled rows still carry the settings of
     * their last position.
     */
    override fun onBindViewHolder(holder: RankViewHolder, position: Int) {
        val item = data[position]
        holder.dataBinding.item = item
        when (position) {
            0 -> {
                holder.dataBinding.oneLayout.visibility=View.VISIBLE
                holder.dataBinding.otherLayout.visibility=View.GONE
                holder.dataBinding.line.visibility=View.GONE
                holder.dataBinding.rankOneName.text = item.nickname
                holder.dataBinding.rankOneDetail.text = item.param.toString()
                dealTextColor(item.param.toString() , holder.dataBinding.rankOneDetail)
                ImageLoader2.loadAvatar(context, item.icon, holder.dataBinding.rankOneAva)
            }
            1->{
                holder.dataBinding.oneLayout.visibility=View.GONE
                holder.dataBinding.otherLayout.visibility=View.VISIBLE
                holder.dataBinding.rankNumIv.visibility=View.VISIBLE
                holder.dataBinding.rankNumTv.visibility=View.GONE
                holder.dataBinding.rankNo.visibility=View.GONE
                holder.dataBinding.rankNumIv.text="NO.2"
            }
            2->{
                holder.dataBinding.oneLayout.visibility=View.GONE
                holder.dataBinding.otherLayout.visibility=View.VISIBLE
                holder.dataBinding.rankNumIv.visibility=View.VISIBLE
                holder.dataBinding.rankNumTv.visibility=View.GONE
                holder.dataBinding.rankNo.visibility=View.GONE
                holder.dataBinding.rankNumIv.text="NO.3"
            }
            else->{
                holder.dataBinding.oneLayout.visibility=View.GONE
                holder.dataBinding.otherLayout.visibility=View.VISIBLE
                holder.dataBinding.rankNumIv.visibility=View.GONE
                holder.dataBinding.rankNumTv.visibility=View.VISIBLE
                holder.dataBinding.rankNo.visibility=View.VISIBLE
                // Ranks from the fourth row onward are shown as numbers, e.g. position 3 shows
                // "4".
                holder.dataBinding.rankNumTv.text=(position+1).toString()
            }
        }
        // This runs for every row, including row 0, so the views inside the hidden other layout
        // are still filled for the first entry.
        holder.dataBinding.nickname.text = item.nickname
        ImageLoader2.loadAvatar(context, item.icon, holder.dataBinding.rankAva)
        dealTextColor(item.param.toString() , holder.dataBinding.rankDetail)
    }

    class RankViewHolder : RecyclerView.ViewHolder {
        var dataBinding: ItemRankBinding

        constructor(itemView: View?) : super(itemView) {
            // Binds the data-binding class to the item_rank view that onCreateViewHolder inflated.
            dataBinding = DataBindingUtil.bind(itemView)
        }

    }

    /**
     * When this is null or matches neither group of board types, dealTextColor adds no prefix or
     * suffix.
     */
    var billBoardEnum: RankActivity.BillBoardEnum? = null

    /**
     * Wraps content in a prefix and suffix chosen by board type, then colours and enlarges the
     * content part. The result is set on targetView as a SpannableString.
     */
    fun dealTextColor(content: String, targetView: TextView){
        var before =""
        var after =""
        if(billBoardEnum== RankActivity.BillBoardEnum.GRAB_ALL || billBoardEnum== RankActivity.BillBoardEnum.GRAB_WEEK || billBoardEnum== RankActivity.BillBoardEnum.GRAB_DAY){
            before="已抓"
            after="个"
        }
        if(billBoardEnum== RankActivity.BillBoardEnum.PAY_WEEK || billBoardEnum== RankActivity.BillBoardEnum.PAY_ALL || billBoardEnum== RankActivity.BillBoardEnum.PAY_DAY) {
            after="指数"
            before="已充"
        }

        // highlight the value that follows the two-character prefix
        val builder = SpannableString(before+content+after)
        // The span starts at index 2, which is the end of either two-character prefix. For
        // example, with a prefix and content "15", the span covers indices 2 to 4, which is the
        // number.
        builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(MyApplication.getInstance(), R.color.transRed)),2, content.length+2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The size is 16 with dip set to true, so it scales with screen density.
        builder.setSpan(AbsoluteSizeSpan(16,true),2, content.length+2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        targetView.text = builder
    }
}
