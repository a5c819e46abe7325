/*
 * Shows a payment-method screen for a price passed in by either startSelf overload, and displays
 * that price divided by 100. initViewModel reads the extras, binds the layout to PayWayViewModel
 * and subscribes to PaySuccessEventEntity on RxBus. Each such event calls viewModel.paySelectVip,
 * and when the price is 990 it first posts "NewUserRecharge". The subscription stays active until
 * onDestroy disposes it. aliClick and wxClick only swap the checked or unchecked icon on the
 * binding.
 */
package com.teldatra.alias3.business.recharge

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import com.teldatra.alias3.R
import com.teldatra.alias3.base.BaseActivity
import com.teldatra.alias3.databinding.ActivityPayWayBinding
import com.teldatra.alias3.util.RxBus
import com.teldatra.api.bean.AddressSortEntity
import com.teldatra.api.bean.PaySuccessEventEntity
import io.reactivex.disposables.Disposable

class PayWayActivity : BaseActivity<PayWayActivity, PayWayViewModel>() {
    override fun initStatusBar() {

    }

    companion object {
        /**
         * Opens the screen without an address, so initViewModel reads addressId as -2 and leaves
         * addressSortEntity unset.
         */
        fun startSelf(context: Context, price: Long,rechargeState : String) {
            val intent = Intent(context, PayWayActivity::class.java)
            intent.putExtra("price", price)
            intent.putExtra("rechargeState", rechargeState)
            context.startActivity(intent)
        }

        /**
         * Uses the same key strings that initViewModel reads back, so a renamed key here must be
         * renamed there too.
         */
        fun startSelf(context: Context, price: Long,rechargeState : String, addressId: Int, addressSortEntity: AddressSortEntity) {
            var intent = Intent(context, PayWayActivity::class.java)
            intent.putExtra("price", price)
            intent.putExtra("addressId", addressId)
            intent.putExtra("addressSortEntity", addressSortEntity)
            intent.putExtra("rechargeState", rechargeState)
            context.startActivity(intent)
        }

    }

    lateinit var binding: ActivityPayWayBinding

    var price: Long = 0
    var addressId: Int = 0
    var rechargeState : String = ""
    lateinit var addressSortEntity: AddressSortEntity
    override fun initOnCreateView() {
        // Must run before initViewModel, which binds viewModel to the layout and calls it on
        // payment events.
        viewModel = PayWayViewModel(this)
    }


    override fun initViewModel() {
        initActionBarTitle("选择支付方式")
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pay_way)
        binding.presenter = viewModel
        // Falls back to -1 when no price extra is given, which would display as -0.01.
        price = intent.getLongExtra("price", -1)
        rechargeState = intent.getStringExtra("rechargeState")
        // Only the address startSelf passes this extra. After the other, addressSortEntity stays
        // uninitialized, and reading it throws.
        if (intent.getSerializableExtra("addressSortEntity") != null) {
            addressSortEntity = intent.getSerializableExtra("addressSortEntity") as AddressSortEntity
        }
        addressId = intent.getIntExtra("addressId", -2)
        // Converts the price for display, so 990 shows as "9.9".
        binding.coinText.text = (price.toDouble() / 100).toString()
        // An error on the stream goes to the empty handler and ends the subscription, so no later
        // payment event is handled.
        paySubscription = RxBus.getDefault().toObservable(PaySuccessEventEntity::class.java).subscribe({
            if (price == 990L) {
                RxBus.getDefault().post("NewUserRecharge")
            }
            viewModel.paySelectVip()
        }, {})
    }

    private var paySubscription: Disposable? = null

    override fun onDestroy() {
        super.onDestroy()
        // A finished screen must not refresh the level or show a dialog for a later payment.
        paySubscription?.dispose()
    }

    fun aliClick(isClick: Boolean) {
        // Only changes the icon; the selection itself is not stored in this class.
        if (isClick) {
            binding.aliIcon.setImageResource(R.mipmap.ic_checked)
        } else {
            binding.aliIcon.setImageResource(R.mipmap.ic_unchecked)
        }
    }

    fun wxClick(isClick: Boolean) {
        if (isClick) {
            binding.wxIcon.setImageResource(R.mipmap.ic_checked)
        } else {
            binding.wxIcon.setImageResource(R.mipmap.ic_unchecked)
        }
    }
}
