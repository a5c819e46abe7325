/*
 * Shows the user's dolls in a two-column grid split over three tabs (unsent, shipped, expired) and
 * lets the user pick unsent dolls to pass to ConfirmActivity. MyDollViewModel fetches every doll
 * and sorts them into three lists, and the tab listener hands one of those lists to MyDollAdapter.
 * A selection mode, switched by the action bar menu or by the select-all controls, decides whether
 * items can be checked. The select-all checkbox is kept in step with the adapter's checked flags.
 * Data is fetched again on every resume and on every swipe refresh.
 */
package com.teldatra.alias3.business.mydoll

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.support.design.widget.TabLayout
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.teldatra.alias3.R
import com.teldatra.alias3.adapter.MyDollAdapter
import com.teldatra.alias3.base.BaseActivity
import com.teldatra.alias3.enums.AppConfig
import com.teldatra.alias3.databinding.ActivityMyDollBinding
import com.teldatra.alias3.util.SpUtils
import com.teldatra.alias3.util.ToastUtils
import kotlinx.android.synthetic.main.activity_my_doll.*

class MyDollActivity : BaseActivity<MyDollActivity, MyDollViewModel>(), android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {


    companion object {
        fun startSelf(context: Context) {
            context.startActivity(Intent(context, MyDollActivity::class.java))
        }
    }

    private fun openConfirmActivity() {
        // If nothing is checked, a toast is shown and the screen does not open.
        var list = myDollAdapter.getSelectedDolls()
        if (list.size == 0) {
            ToastUtils.showInfo("亲，您的娃娃还没有选哦！")
            return
        }
        ConfirmActivity.startSelf(this, list)
    }


    lateinit var binding: ActivityMyDollBinding
    lateinit var myDollAdapter: MyDollAdapter
    // The order of the titles fixes the tab positions 0, 1 and 2 that the tab listener and
    // MyDollViewModel switch on.
    var titles = ArrayList<String>()
    override fun initStatusBar() {

    }

    override fun initOnCreateView() {
        // initViewModel binds this.viewModel to the layout, so it must already be set by then.
        this.viewModel = MyDollViewModel(this)
    }

    override fun initViewModel() {
        initActionBarTitle("我的娃娃")
        // The menu text names the next action: it reads "取消" while selection mode is on and "选择"
        // while it is off. Turning the mode on also clears the select-all flag.
        initActionBarMenu("选择", View.OnClickListener {
            if (myDollAdapter.isSelectable()) {
                initActionBarMenuText("选择")
            } else {
                binding.allCheckBox.isSelected = false
                initActionBarMenuText("取消")
            }
            myDollAdapter.setSelectable(!myDollAdapter.isSelectable())
            myDollAdapter.notifyDataSetChanged()
        })
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_doll)
        binding.myDoll = this.viewModel
        binding.myDollRecyclerView.layoutManager = GridLayoutManager(this, 2)
        myDollAdapter = MyDollAdapter(this)
        myDollAdapter.onItemClickListener = object : MyDollAdapter.OnItemClickListener {
            // Checking an item recomputes the select-all box. For example, with 3 dolls of which 2
            // are checked, the box stays unchecked.
            override fun onItemClick(position: Int) {
                // Only the first tab allows picking single dolls
                if (binding.dollStateTabLayout.selectedTabPosition == 0) {
                    myDollAdapter.data[position].isChecked = !myDollAdapter.data[position].isChecked
                    dealIsSelectAll()
                    myDollAdapter.notifyDataSetChanged()
                }
            }

        }
        binding.myDollRecyclerView.adapter = myDollAdapter
        initTbLayout()
        // The text label and the checkbox run the same toggle. If selection mode is off, either
        // one also turns it on, so select-all can be used without pressing the menu first.
        binding.allTextView.setOnClickListener {
            binding.allCheckBox.isSelected = !binding.allCheckBox.isSelected
            dealSelectAllClick()
            if (!myDollAdapter.isSelectable()) {
                myDollAdapter.setSelectable(!myDollAdapter.isSelectable())
                myDollAdapter.notifyDataSetChanged()
            }
        }

        binding.allCheckBox.setOnClickListener {
            binding.allCheckBox.isSelected = !binding.allCheckBox.isSelected
            dealSelectAllClick()
            if (!myDollAdapter.isSelectable()) {
                myDollAdapter.setSelectable(!myDollAdapter.isSelectable())
                myDollAdapter.notifyDataSetChanged()
            }
        }
        binding.myDollOrderButton.setOnClickListener { openConfirmActivity() }
        // The level tips text comes from SpUtils and is shown only on the unsent tab.
        binding.userLevelTips.setText(SpUtils.getString(AppConfig.AppKeys.levelTipsKey))
        my_doll_swipe.setOnRefreshListener(this)
    }

    private fun dealIsSelectAll() {
        // Counts the checked items and ticks the box only when every item is checked. With an
        // empty list, 0 equals 0, so the box ends up ticked.
        var count = 0
        myDollAdapter.data.forEach {
            count = if (it.isChecked) count.inc() else count
        }
        binding.allCheckBox.isChecked =count == myDollAdapter.data.size
    }

    private fun dealSelectAllClick() {
        // isSelected is the toggle state flipped by the select-all controls. It drives both the
        // adapter's checked flags and the visible isChecked state.
        if (binding.allCheckBox.isSelected) {
            myDollAdapter.selectAll()
            binding.allCheckBox.isChecked = true
        } else {
            binding.allCheckBox.isChecked = false
            myDollAdapter.deselectAll()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.requestMyDoll()
        // Fresh data arrives with no select-all state carried over.
        binding.allCheckBox.isSelected = false
    }

    private fun initTbLayout() {
        // The listener is added before the tabs, so the first selection of tab 0 goes through the
        // tab-0 branch.
        binding.dollStateTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // 0: not sent, 1: shipped, 2: expired
                when (tab?.position) {
                    0 -> {
                        showTabHint()
                        viewModel.deliveryPage.set(true)
                        myDollAdapter.setData(viewModel.unDeliveryDolls)
                    }
                    1 -> {
                        // Checks are cleared and selection mode is switched off before the shipped
                        // or expired list is shown, so no checked state carries over into those
                        // lists.
                        hideTabHint()
                        myDollAdapter.deselectAll()
                        myDollAdapter.setSelectable(false)
                        viewModel.deliveryPage.set(false)
                        myDollAdapter.setData(viewModel.deliveredDolls)
                    }
                    2 -> {
                        hideTabHint()
                        myDollAdapter.deselectAll()
                        myDollAdapter.setSelectable(false)
                        viewModel.deliveryPage.set(false)
                        myDollAdapter.setData(viewModel.invalidDolls)
                    }

                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
        titles.add("未寄出")
        titles.add("已发货")
        titles.add("已过期")
        titles.forEach {
            val view = LayoutInflater.from(this).inflate(R.layout.item_home_tab, null)
            val textView = view.findViewById(R.id.tabTitle) as TextView
            textView.text = it
            val tab = binding.dollStateTabLayout.newTab().setCustomView(view)
            // The tag holds the title TextView of the custom tab view.
            tab.setTag(textView)
            binding.dollStateTabLayout.addTab(tab)
        }

        binding.dollStateTabLayout.getTabAt(0)?.select()
    }

    // The level tips (userLevelTips) concern shipping, so only the first tab shows them
    private fun showTabHint() {
        binding.userLevelTips.visibility = View.VISIBLE
    }

    private fun hideTabHint() {
        binding.userLevelTips.visibility = View.GONE
    }

    override fun onRefresh() {
        // MyDollViewModel stops the refresh spinner when the call succeeds or fails.
        viewModel.requestMyDoll()
    }
}
