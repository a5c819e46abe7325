/*
 * Shows the list of delivery records. startSelf opens the screen and initOnCreateView creates its
 * DeliveryViewModel. initViewModel inflates the bound layout, sets up a vertical list with a
 * DeliveryAdapter and starts loading the records.
 */
package com.teldatra.alias3.business.delivery

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.support.v7.widget.LinearLayoutManager
import com.teldatra.alias3.R
import com.teldatra.alias3.adapter.DeliveryAdapter
import com.teldatra.alias3.base.BaseActivity
import com.teldatra.alias3.databinding.ActivityDeliveryBinding

class DeliveryActivity : BaseActivity<DeliveryActivity,DeliveryViewModel>() {

    lateinit var binding:ActivityDeliveryBinding
    lateinit var adapter:DeliveryAdapter

    override fun initStatusBar() {

    }

    companion object {
        fun startSelf(context:Context){
            context.startActivity(Intent(context,DeliveryActivity::class.java))
        }
    }

    override fun initOnCreateView() {
        viewModel = DeliveryViewModel(this)
    }

    override fun initViewModel() {
        initActionBarTitle("配送记录")
        binding = DataBindingUtil.setContentView(this,R.layout.activity_delivery)
        binding.viewModel = viewModel
        binding.deliveryRv.layoutManager = LinearLayoutManager(this)
        adapter = DeliveryAdapter(this)
        binding.deliveryRv.adapter = adapter

        // This call comes last because the view model's success callback writes the loaded records
        // into adapter, and reading the lateinit adapter before it is assigned would throw.
        viewModel.getDeliveryData()
    }
}
