/*
 * Shows the game record screen: initOnCreateView creates its CatchDollViewModel, initViewModel
 * sets up a vertical list backed by GameRecordlAdapter and starts the record load, and onResume
 * turns the tvAddFunction view into a link to BillActivity.
 */
package com.teldatra.alias3.business.catchrecord

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.support.v7.widget.LinearLayoutManager
import android.widget.TextView
import com.teldatra.alias3.R
import com.teldatra.alias3.adapter.GameRecordlAdapter
import com.teldatra.alias3.base.BaseActivity
import com.teldatra.alias3.business.bill.BillActivity
import com.teldatra.alias3.databinding.ActivityCatchRecordBinding

class CatchRecordActivity : BaseActivity<CatchRecordActivity, CatchDollViewModel>() {

    lateinit var binding: ActivityCatchRecordBinding
    lateinit var adapter: GameRecordlAdapter

    override fun initStatusBar() {
    }

    companion object {
        fun startSelf(context: Context) {
            var intent = Intent(context, CatchRecordActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initOnCreateView() {
        // Must be set before initViewModel, which calls viewModel.getGameRecord.
        viewModel = CatchDollViewModel(this)
    }

    override fun initViewModel() {
        initActionBarTitle("游戏记录")
        binding = DataBindingUtil.setContentView(this, R.layout.activity_catch_record)
        binding.catchDollRv.layoutManager = LinearLayoutManager(this)
        adapter = GameRecordlAdapter(this)
        binding.catchDollRv.adapter = adapter
        // Called only after adapter is assigned, because the load's callback writes into it.
        viewModel.getGameRecord()
    }

    override fun onResume() {
        super.onResume()
        // Looked up by id rather than through binding; the label and click listener are set again
        // on every resume, each time replacing the previous listener.
        var tvAddFunction = findViewById<TextView>(R.id.tvAddFunction)
        tvAddFunction.text = "账单"
        tvAddFunction.setOnClickListener { BillActivity.startSelf(this) }
    }

}
