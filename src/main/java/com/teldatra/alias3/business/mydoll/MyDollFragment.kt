/*
 * Fetches the user's dolls on every resume, splits them into three lists by status, and shows one
 * list at a time in a two-column grid chosen by the tab. Selection lives on each doll's isChecked
 * flag inside the adapter's data. The select-all box and the order button read that same data, and
 * only the first tab lets single dolls be toggled.
 */
package com.teldatra.alias3.business.mydoll

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.teldatra.alias3.R
import com.teldatra.alias3.adapter.MyDollAdapter
import com.teldatra.alias3.databinding.FragmentMyDollBinding
import com.teldatra.alias3.enums.AppConfig
import com.teldatra.alias3.util.SpUtils
import com.teldatra.alias3.util.ToastUtils
import com.teldatra.api.bean.MyDollEntity
import com.teldatra.api.net.RxUtils
import com.teldatra.api.service.UserService
import com.teldatra.http.client.ApiClient

/**
 * 主界面 "背包" 页: 我的娃娃 (未寄出/已发货/已过期), 选择娃娃申请发货. Same as MyDollActivity, in a tab.
 */
class MyDollFragment : Fragment() {

    lateinit var binding: FragmentMyDollBinding
    lateinit var myDollAdapter: MyDollAdapter
    /**
     * These lists are rebuilt on each successful fetch and passed to the adapter by showDolls,
     * according to the selected tab.
     */
    var unDeliveryDolls = ArrayList<MyDollEntity>()
    var deliveredDolls = ArrayList<MyDollEntity>()
    var invalidDolls = ArrayList<MyDollEntity>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMyDollBinding.inflate(inflater, container, false)
        binding.dollRecycler.layoutManager = GridLayoutManager(context, 2)
        myDollAdapter = MyDollAdapter(context!!)
        myDollAdapter.onItemClickListener = object : MyDollAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Only the first tab allows picking single dolls
                if (binding.dollStateTab.selectedTabPosition == 0) {
                    // Toggles the tapped doll, then ticks the select-all box only if every doll in
                    // the list is now checked. With three dolls and two checked, checking the
                    // third ticks it.
                    myDollAdapter.data[position].isChecked = !myDollAdapter.data[position].isChecked
                    binding.allCheckBox.isChecked = myDollAdapter.data.all { it.isChecked }
                    myDollAdapter.notifyDataSetChanged()
                }
            }
        }
        binding.dollRecycler.adapter = myDollAdapter
        initTbLayout()
        // isSelected carries the select-all state, and isChecked is set from it afterwards because
        // a tap on the checkbox itself has already flipped isChecked before this runs.
        val selectAll = View.OnClickListener {
            binding.allCheckBox.isSelected = !binding.allCheckBox.isSelected
            binding.allCheckBox.isChecked = binding.allCheckBox.isSelected
            if (binding.allCheckBox.isSelected) myDollAdapter.selectAll() else myDollAdapter.deselectAll()
            myDollAdapter.setSelectable(true)
            myDollAdapter.notifyDataSetChanged()
        }
        binding.allText.setOnClickListener(selectAll)
        binding.allCheckBox.setOnClickListener(selectAll)
        binding.orderButton.setOnClickListener {
            // An empty selection only shows a hint; otherwise the checked dolls go to
            // ConfirmActivity.
            val list = myDollAdapter.getSelectedDolls()
            if (list.size == 0) {
                ToastUtils.showInfo("亲，您的娃娃还没有选哦！")
            } else {
                ConfirmActivity.startSelf(context!!, list)
            }
        }
        binding.levelTips.text = SpUtils.getString(AppConfig.AppKeys.levelTipsKey)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // MainActivity also calls this when the tab is shown, maybe before the view exists.
        if (!::binding.isInitialized) return
        // Clears the select-all state and refetches, so each return to this screen shows fresh
        // lists.
        binding.allCheckBox.isSelected = false
        requestMyDoll()
    }

    private fun initTbLayout() {
        binding.dollStateTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // 0: not sent, 1: shipped, 2: expired
                if (tab?.position != 0) {
                    // Leaving the first tab unchecks everything and turns selection off. Within
                    // this fragment, only the select-all tap turns it on again.
                    myDollAdapter.deselectAll()
                    myDollAdapter.setSelectable(false)
                }
                showDolls()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        arrayOf("未寄出", "已发货", "已过期").forEach {
            // Each tab gets a custom view, and its title TextView is kept as the tab's tag.
            val view = LayoutInflater.from(context).inflate(R.layout.item_home_tab, null)
            val textView = view.findViewById(R.id.tabTitle) as TextView
            textView.text = it
            binding.dollStateTab.addTab(binding.dollStateTab.newTab().setCustomView(view).setTag(textView))
        }
        binding.dollStateTab.getTabAt(0)?.select()
    }

    private fun showDolls() {
        // Tab 1 shows shipped dolls and tab 2 expired ones. Any other position, including 0 or no
        // selection, shows the unsent ones.
        myDollAdapter.setData(when (binding.dollStateTab.selectedTabPosition) { 1 -> deliveredDolls; 2 -> invalidDolls; else -> unDeliveryDolls })
    }

    private fun requestMyDoll() {
        // The three lists are cleared only on success, so a failed fetch keeps the previous lists
        // and only shows a toast.
        RxUtils.wrapRestCall(ApiClient.create(UserService::class.java).getMyDoll()).subscribe({ dollEntities ->
            invalidDolls.clear()
            deliveredDolls.clear()
            unDeliveryDolls.clear()
            dollEntities.forEach {
                if (it.isIn_invalid) invalidDolls.add(it) //过期的娃娃
                if (it.isInOrder) deliveredDolls.add(it) //已经发货了的娃娃
                // A doll flagged both expired and in an order is added to both of those lists, and
                // a doll with neither flag counts as unsent.
                if (!it.isInOrder && !it.isIn_invalid) unDeliveryDolls.add(it) //未发货的娃娃
            }
            showDolls()
        }, { ToastUtils.showError("获取失败，稍后再试！") })
    }
}
