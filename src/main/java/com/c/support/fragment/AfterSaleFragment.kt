/*
 * Shows the after-sale help page. Each of the four rows in the layout opens HelpBackInfoActivity
 * when clicked, passing a fixed "title" and "content" pair for that topic. The rows are looked up
 * through the id-keyed cache below. That cache is filled lazily from the fragment's root view and
 * emptied in onDestroyView, so a recreated view hierarchy never gets views from an earlier one.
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

class AfterSaleFragment : BaseFragment(){

    override fun getLayoutId() = R.layout.fragment_after_sale

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (getView(R.id.sale_one) as LinearLayout).setOnClickListener {
            val intent = Intent(activity, HelpBackInfoActivity::class.java)
            intent.putExtra("title","客服上班时间")
            // The "\n" breaks and the leading spaces are part of the text, so the opened screen
            // shows the hours on separate indented lines.
            intent.putExtra("content","亲，我们公司的客服上班时间为\n" +
                    "        上午：9：00-12:00\n" +
                    "        下午：13:30-18:00\n" +
                    "其余时间可能不能及时回复您哦！\n" +
                    "如果您是VIP会员，您在非客服上班时间，可以在您专属的会员群内，提出您的问题，相关人员看到后，会立刻为您解决您的问题！")
            startActivity(intent)
        }

        (getView(R.id.sale_two) as LinearLayout).setOnClickListener {
            val intent = Intent(activity, HelpBackInfoActivity::class.java)
            intent.putExtra("title","收到的娃娃有质量问题")
            intent.putExtra("content","请在个中心的帮助与反馈中，可以点击客服小姐姐按钮来帮您解决问题，只要情况属实，都将会给您处理的！")
            startActivity(intent)
        }

        (getView(R.id.sale_four) as LinearLayout).setOnClickListener {
            val intent = Intent(activity, HelpBackInfoActivity::class.java)
            intent.putExtra("title","有物流单号，但是没有物流信息")
            intent.putExtra("content","您下单的宝贝可能太火爆了，所以暂时的缺货了，缺的货小姐姐会在第一时间补齐后，立即发货的呢！")
            startActivity(intent)
        }

        (getView(R.id.sale_three) as LinearLayout).setOnClickListener {
            val intent = Intent(activity, HelpBackInfoActivity::class.java)
            intent.putExtra("title","下单后什么时候发货")
            intent.putExtra("content","下单后在没有缺货的情况下都是隔天晚上发货，第3天出物流信息。")
            startActivity(intent)
        }
    }

    // Views looked up by id, cached until the fragment's view is destroyed
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * This overload shares the name of the no-argument Fragment getView(), which is the one called
     * inside to reach the root view. A hit returns the cached view. A miss looks the id up under
     * the root and stores the result. If no root view exists yet, it returns null and caches
     * nothing.
     */
    fun getView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap<Int, View?>()
        var v = viewCache!![id]
        if (v == null) {
            val root = getView() ?: return null
            // A null from findViewById is stored too, but the null check above cannot tell it from
            // an absent key, so that id is searched again on every call.
            v = root.findViewById(id)
            viewCache!![id] = v
        }
        return v
    }

    fun clearViews() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, so the map stays empty until the next onViewCreated fills it again
        // from the new root.
        clearViews()
    }
}
