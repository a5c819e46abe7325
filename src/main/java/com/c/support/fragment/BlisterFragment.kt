/*
 * Shows a second help page with five clickable rows, each opening HelpBackInfoActivity with its
 * own fixed "title" and "content" extras. Two of the topics, the service hours and the missing
 * tracking information, use the same text as the after-sale page. Views come from a lazily filled
 * id-to-view cache that onDestroyView empties. As a result, every lookup after the view is rebuilt
 * goes back to findViewById on the current root.
 */
package com.c.support.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.teldatra.alias3.R
import com.teldatra.alias3.business.mine.HelpBackInfoActivity
import com.teldatra.alias3.business.mine.base.BaseFragment
import java.util.HashMap

class BlisterFragment : BaseFragment(){

    override fun getLayoutId() = R.layout.fragment_blister

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (getView(R.id.blister_one) as LinearLayout).setOnClickListener {
            // The intent is built inside the click, so it uses the host activity attached at click
            // time rather than at setup.
            val intent = Intent(activity, HelpBackInfoActivity::class.java)
            intent.putExtra("title","客服上班时间")
            intent.putExtra("content","亲，我们公司的客服上班时间为\n" +
                    "        上午：9：00-12:00\n" +
                    "        下午：13:30-18:00\n" +
                    "其余时间可能不能及时回复您哦！\n" +
                    "如果您是VIP会员，您在非客服上班时间，可以在您专属的会员群内，提出您的问题，相关人员看到后，会立刻为您解决您的问题！")
            startActivity(intent)
        }

        (getView(R.id.blister_two) as LinearLayout).setOnClickListener {
            val intent = Intent(activity, HelpBackInfoActivity::class.java)
            intent.putExtra("title","一次抓中2个娃娃但是只显示1个")
            intent.putExtra("content","机器后台规则为，一次抓到多个娃娃无法识别，所以系统自动认定为一个娃娃，请各位亲谅解。")
            startActivity(intent)
        }

        (getView(R.id.blister_three) as LinearLayout).setOnClickListener {
            val intent = Intent(activity, HelpBackInfoActivity::class.java)
            intent.putExtra("title","充值周卡月卡后没有奖励")
            // The content spans two paragraphs joined with "\n". The second paragraph starts
            // without indentation, unlike the service-hours text.
            intent.putExtra("content","IOS的娃娃抓抓版本是没有周卡月卡奖励的，请亲不要购买哦！如果购买的亲，请凭借购买的记录，找到我们客服小姐姐，核实过后，会帮您及时处理问题。\n" +
                    "别的版本的亲，可以看看自己的消费记录里面是不是已经有增加了，如果没有的话，请将您的ID以及消费几率的截图一同交给我们的客服小姐姐审核，核实后会补偿您的损失。")
            startActivity(intent)
        }

        (getView(R.id.blister_four) as LinearLayout).setOnClickListener {
            val intent = Intent(activity, HelpBackInfoActivity::class.java)
            intent.putExtra("title","有物流单号，但是没有物流信息")
            intent.putExtra("content","您下单的宝贝可能太火爆了，所以暂时的缺货了，缺的货小姐姐会在第一时间补齐后，立即发货的呢！")
            startActivity(intent)
        }

        (getView(R.id.blister_five) as LinearLayout).setOnClickListener {
            val intent = Intent(activity, HelpBackInfoActivity::class.java)
            intent.putExtra("title","充值多少钱才可进Vip群")
            intent.putExtra("content","充值满50元以上的亲，凭借自己ID找到我们的客服小姐姐，小姐姐就可以把你拉到群里去了")
            startActivity(intent)
        }
    }

    // Views looked up by id, cached until the fragment's view is destroyed
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Resolves an id in two steps: first the map, then findViewById under the root view from the
     * no-argument getView(). The map is created on the first call. Returns null, leaving the map
     * untouched, when the fragment has no view.
     */
    fun getView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap<Int, View?>()
        var v = viewCache!![id]
        if (v == null) {
            val root = getView() ?: return null
            v = root.findViewById(id)
            // Misses are stored as null and retried on every later call, because a stored null and
            // a missing key read the same here.
            viewCache!![id] = v
        }
        return v
    }

    /**
     * Empties the map but keeps it, so the next lookup rebuilds entries one id at a time.
     */
    fun clearViews() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here drops references to the destroyed views while the fragment itself may live
        // on.
        clearViews()
    }
}
