/*
 * Shows a help page about three in-game problems. Clicking a row opens HelpBackInfoActivity with
 * that row's fixed "title" and "content". The rows are found through an id cache that fills on
 * first use and is cleared when the view is destroyed.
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

class ErrorFragment : BaseFragment() {

    override fun getLayoutId() = R.layout.fragment_error

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (getView(R.id.error_one) as LinearLayout).setOnClickListener {
            val intent = Intent(activity, HelpBackInfoActivity::class.java)
            intent.putExtra("title","一次性抓中2个娃娃但是只显示1个")
            intent.putExtra("content","机器后台规则为，一次抓到多个娃娃无法识别，所以系统自动认定为一个娃娃，请各位亲谅解。")
            startActivity(intent)
        }

        (getView(R.id.error_two) as LinearLayout).setOnClickListener {
            val intent = Intent(activity, HelpBackInfoActivity::class.java)
            intent.putExtra("title","视频卡顿，不能移动方向键")
            intent.putExtra("content","遇到这个问题的亲，一定要截图，截图之后找到我们客服，告知她您的ID，核实情况之后为您发放补偿。")
            startActivity(intent)
        }

        (getView(R.id.error_three) as LinearLayout).setOnClickListener {
            val intent = Intent(activity, HelpBackInfoActivity::class.java)
            intent.putExtra("title","抓到娃娃但是没有松抓")
            intent.putExtra("content","遇到这个问题的亲，一定要截图，截图之后找到我们客服，告知她您的ID，核实情况之后为您发放补偿，注意补偿的娃娃是不能直接增加在您的后台的，只能在您新的一单中增加，不能作用于线上的娃娃兑换。")
            startActivity(intent)
        }
    }

    // Views looked up by id, cached until the fragment's view is destroyed
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Looks in the map first and falls back to findViewById on the Fragment's root view. It
     * returns null when no view exists yet, and a null found by findViewById is cached but
     * searched for again on the next call.
     */
    fun getView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap<Int, View?>()
        var v = viewCache!![id]
        if (v == null) {
            val root = getView() ?: return null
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
        // Called after super, this ensures a recreated view never reads views from the old
        // hierarchy.
        clearViews()
    }
}
