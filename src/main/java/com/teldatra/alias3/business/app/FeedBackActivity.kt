/*
 * Builds a feedback screen that pages five fragments in a ViewPager with a TabLayout bound to it.
 * It also wires a toolbar back button and a contact button that opens a web page at the customer
 * service URL. onCreate adds the fragments in a fixed order and gives that list to
 * FeedbackPagerAdapter before linking the tabs, so each tab position equals a list index. A tab
 * listener depends on that mapping to toggle the contact button.
 */
package com.teldatra.alias3.business.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.c.support.fragment.AfterSaleFragment
import com.c.support.fragment.BlisterFragment
import com.c.support.fragment.ErrorFragment
import com.c.support.fragment.OpinionFragment
import com.c.support.fragment.RechargeFragment
import com.teldatra.alias3.R
import com.teldatra.alias3.adapter.FeedbackPagerAdapter
import com.teldatra.alias3.business.WebActivity
import com.teldatra.alias3.enums.AppConfig

/**
 * 问题反馈界面
 */
class FeedBackActivity : AppCompatActivity() {

    lateinit var actionBarView: View
    /**
     * Holds the pages in display order; the adapter gets this same list, so its indices are the
     * tab positions.
     */
    var fragments: ArrayList<Fragment>? = ArrayList()
    var adapter: FeedbackPagerAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feek_back)

        // The ?. calls below skip wiring if either id is missing from the layout, instead of
        // throwing.
        val leftView = findViewById<LinearLayout>(R.id.ll_left)
        val titleView = findViewById<TextView>(R.id.toolbar_title)


        leftView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        //设置标题
        titleView?.text = "问题反馈"

        val blisterFragment = BlisterFragment()
        val afterSaleFragment = AfterSaleFragment()
        val errorFragment = ErrorFragment()
        val rechargeFragment = RechargeFragment()
        val opinionFragment = OpinionFragment()

        // The add order fixes the tab order: BlisterFragment is position 0 and OpinionFragment is
        // position 4, which the tab listener checks.
        fragments!!.add(blisterFragment)
        fragments!!.add(afterSaleFragment)
        fragments!!.add(errorFragment)
        fragments!!.add(rechargeFragment)
        fragments!!.add(opinionFragment)

        adapter = FeedbackPagerAdapter(supportFragmentManager, fragments)
        findViewById<ViewPager>(R.id.viewpager).setAdapter(adapter)

        findViewById<Button>(R.id.help_relation).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                WebActivity.start(this@FeedBackActivity, "联系客服", AppConfig.AppKeys.customerServiceUrl())
            }
        })

        // setupWithViewPager builds the tabs from the pager's adapter, so it must run after
        // setAdapter above.
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.viewpager))

		findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener( object : TabLayout.OnTabSelectedListener {

            // the contact button is hidden on the last tab
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 4 is OpinionFragment given the add order above. For example, selecting
                // position 2 (ErrorFragment) makes the button visible again. Reordering the list
                // changes which page hides it.
                if (tab.position == 4) {
                    findViewById<Button>(R.id.help_relation).setVisibility(View.GONE)
                } else {
                    findViewById<Button>(R.id.help_relation).setVisibility(View.VISIBLE)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })

    }

    companion object {
        /**
         * Launches with an explicit intent carrying no extras, and the screen always opens on the
         * first tab.
         */
        fun startSelf(context: Context) {
            val intent: Intent = Intent(context, FeedBackActivity::class.java)
            context.startActivity(intent)
        }
    }
}
