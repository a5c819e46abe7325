/*
 * Shows three fixed help questions. Tapping one opens HelpBackInfoActivity with that question
 * under the "title" extra and its answer under "content". Each listener builds its own intent when
 * clicked, so the listeners share no state.
 */
package com.c.support.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.teldatra.alias3.R
import com.teldatra.alias3.business.mine.HelpBackInfoActivity
import com.teldatra.alias3.business.mine.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_recharge.*

class RechargeFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_recharge
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recharge_one.setOnClickListener {
            // Uses the hosting activity as the context, which is present only while the fragment
            // is attached.
            val intent = Intent(activity, HelpBackInfoActivity::class.java)
            intent.putExtra("title", "游戏币可以退还吗？")
            intent.putExtra("content", "根据公司相关规定，凡是涉及金额小于3000以下的都不给予返还，相关规定大家可以借鉴一下《中华人民共和国网络安全法》")
            startActivity(intent)
        }

        recharge_two.setOnClickListener {
            val intent = Intent(activity, HelpBackInfoActivity::class.java)
            intent.putExtra("title", "你可以送我一点币吗？我给你红包，你给我包邮呗？可以借我一点钱吗？可以送我娃娃吗？")
            intent.putExtra("content", "统一回复：我们娃娃抓抓工作人员都是有统一的工作制度的，不会私下的给你充值、送娃娃， 爱你 么么哒！！！")
            startActivity(intent)

        }

        // To add another question, add a view to fragment_recharge and give it a listener like
        // these three.
        recharge_three.setOnClickListener {
            val intent = Intent(activity, HelpBackInfoActivity::class.java)
            intent.putExtra("title", "购买了两张周卡/月卡，为什么每天赠送的还是只有一张的金币？")
            intent.putExtra("content", "重复购买周卡月卡不会叠加赠送金币，但是会延长周卡/月卡的持续时间，如购买两张周卡则赠送14天的周卡金币。")
            startActivity(intent)


        }

    }
}
