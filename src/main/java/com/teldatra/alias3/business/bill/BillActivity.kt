/*
 * Shows the bill screen: startSelf launches it, initOnCreateView creates its BillViewModel, and
 * initViewModel lays out a vertical list backed by a BillAdapter and then asks the view model for
 * bills and the user's balance.
 */
package com.teldatra.alias3.business.bill

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.support.v7.widget.LinearLayoutManager
import com.teldatra.alias3.R
import com.teldatra.alias3.adapter.BillAdapter
import com.teldatra.alias3.base.BaseActivity
import com.teldatra.alias3.databinding.ActivityBillBinding

class BillActivity : BaseActivity<BillActivity, BillViewModel>() {

    lateinit var binding: ActivityBillBinding
    lateinit var adapter: BillAdapter
    override fun initStatusBar() {
    }

    companion object {
        fun startSelf(context: Context) {
            val intent = Intent(context, BillActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initOnCreateView() {
        // Set here because initViewModel calls viewModel directly.
        viewModel = BillViewModel(this)
    }

    override fun initViewModel() {
        initActionBarTitle("账单")
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bill)
        adapter = BillAdapter(this)
        binding.billRv.layoutManager = LinearLayoutManager(this)
        binding.billRv.adapter = adapter
        // Both loads start only after binding and adapter are assigned, since BillViewModel's
        // callbacks write into both.
        viewModel.getBillData()
        viewModel.getUserMessage()
    }

}
