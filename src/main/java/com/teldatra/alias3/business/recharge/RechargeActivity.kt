/*
 * Shows a recharge screen with a three-column grid of recharge items, the user's avatar and level
 * icon, and a VIP area with week and month card images. initViewModel builds the data binding,
 * wires the click listeners and subscribes to RxBus. onResume asks RechargeViewModel to reload the
 * list and user data. setRechargeList takes the fetched items, fills the adapter, records the card
 * prices and binds the card and gift images. Every purchase path (grid item, card image, gift
 * image) ends in startPay, which opens PayWayActivity with a price and a state tag.
 */
package com.teldatra.alias3.business.recharge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.teldatra.alias3.R
import com.teldatra.alias3.adapter.RechargeAdapter
import com.teldatra.alias3.base.BaseActivity
import com.teldatra.alias3.business.bill.BillActivity
import com.teldatra.alias3.business.help.UserLevelDescribeActivity
import com.teldatra.alias3.enums.AppConfig
import com.teldatra.alias3.enums.UserLevel
import com.teldatra.alias3.databinding.ActivityRechargeBinding
import com.teldatra.alias3.util.ImageLoader2
import com.teldatra.alias3.util.RxBus
import com.teldatra.alias3.util.SpUtils
import com.teldatra.api.bean.LoginEntity
import com.teldatra.api.bean.RechargeEntity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class RechargeActivity : BaseActivity<RechargeActivity, RechargeViewModel>() {


    lateinit var binding: ActivityRechargeBinding
    lateinit var adapter: RechargeAdapter
    private var rxSubscription: Disposable? = null
    /**
     * Stays 0 until setRechargeList sees a "周卡" entry. The card listeners read this field at click
     * time, so a later list without that entry keeps the old price.
     */
    internal var weekPrice: Long = 0
    internal var monthPrice: Long = 0
    //充值状态为小额月卡
    private var weekState: String = "WEEK"
    //充值状态为大额月卡
    private var monthState: String = "MONTH"

    override fun initViewModel() {
        initActionBarTitle("充值")
        binding = DataBindingUtil.setContentView<ActivityRechargeBinding>(this, R.layout.activity_recharge)
        binding.presenter = viewModel
        this.findViewById<ImageView>(R.id.recharge_back).setOnClickListener { finish() }
        // The layout manager lays the items out in three columns.
        binding.rechargeList.layoutManager = GridLayoutManager(this, 3)
        adapter = RechargeAdapter(this)
        adapter.onRechargeItemClick = object : RechargeAdapter.OnRechargeItemClick {
            override fun onClick(position: Int) {
                // The position indexes adapter.data, which setRechargeList replaces, so a click
                // always uses the latest list. Grid items pay with an empty state tag.
                val entity = adapter.data[position]
               startPay(entity.price,"")
            }

        }

        this.findViewById<TextView>(R.id.recharge_gobill).setOnClickListener { BillActivity.startSelf(this) }
        // The cast fails if no LoginEntity is stored under LOGIN_INFO, so a logged-in user
        // is a precondition for opening this screen.
        val entity = SpUtils.getObject<LoginEntity>(AppConfig.AppKeys.LOGIN_INFO) as LoginEntity
        var url = entity.user.avatar_picture.url
        ImageLoader2.loadAvatar(this, url, binding.rechargeHeadImage)
        binding.rechargeList.adapter = adapter
        // Receives every String posted on the default RxBus, but only "NewUserRecharge" has an
        // effect. The view change is posted with runOnUiThread because the event may arrive on
        // another thread.
        rxSubscription = RxBus.getDefault().toObservable(String::class.java)
                .subscribe(Consumer<String> { s ->
                    runOnUiThread {
                        if (s == "NewUserRecharge") {
                            binding.gift7Image.visibility = View.GONE
                        }
                    }
                }, NoOpErrorConsumer)
        // Errors go to NoOpErrorConsumer, so a failure ends the stream quietly instead of reaching
        // RxJava's unhandled-error path.
        setUserLevel()
    }

    /**
     * 根据配置设置用户等级图标
     */
    fun setUserLevel() {
        // The stored key is compared with each UserLevel's toString(). If none matches, the image
        // keeps whatever the layout set.
        val levelKey = SpUtils.getString(AppConfig.AppKeys.userLevelKey())
        if (levelKey.equals(UserLevel.REGISTER_USER.toString())) {
            binding.userLevelImage.setImageResource(R.mipmap.ic_register_user)
        }
        if (levelKey.equals(UserLevel.MIDDLE_USER.toString())) {
            binding.userLevelImage.setImageResource(R.mipmap.ic_middle_user)
        }
        if (levelKey.equals(UserLevel.HIGH_USER.toString())) {
            binding.userLevelImage.setImageResource(R.mipmap.ic_high_user)
        }
        binding.userLevelImage.setOnClickListener({
            UserLevelDescribeActivity.startSelf(this)
        })

    }

    override fun initStatusBar() {}

    override fun initOnCreateView() {
        viewModel = RechargeViewModel(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from payment hides the gift icon again and reloads
        // the list and user data.
        this.findViewById<ImageView>(R.id.giftRecharge).visibility = View.GONE
        viewModel.getRechargeList()
        viewModel.getUserMessage()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The subscription is released here so the bus stops calling into a destroyed activity.
        if (rxSubscription != null)
            rxSubscription!!.dispose()
    }

    fun setRechargeList(rechargeList: ArrayList<RechargeEntity>) {
        adapter.data = rechargeList

        var isShowVip = false
        // VIP visibility turns on if any entry is a "周卡" or "月卡". An empty list leaves the VIP
        // layout hidden.
        if (rechargeList.any({ (it.message == "周卡" || it.message == "月卡") })) {
            isShowVip = true
        }

        rechargeList.forEach {
            if (it.message == "周卡") {
                weekPrice = it.price
                // A card image is loaded only when its URL is non-empty. Otherwise the view keeps
                // its current image.
                if (!TextUtils.isEmpty(it.picture.url))
                    ImageLoader2.loadImage(this, it.picture.url, binding.weekCardImage)
                isShowVip = true
            }
            if (it.message == "月卡") {
                monthPrice = it.price
                if (!TextUtils.isEmpty(it.picture.url))
                    ImageLoader2.loadImage(this, it.picture.url, binding.monthCardImage)
                isShowVip = true
            }
        }

        rechargeList.forEach {
            //根据名称赋值周卡价格
            if (it.message == "周卡") {
                weekPrice = it.price
                isShowVip = true
            }
            //根据名称赋值月卡价格
            if (it.message == "月卡") {
                monthPrice = it.price
                isShowVip = true
            }
            //新用户充值
            if (it.price == 990L) {
                dealNewUserRecharge(it)
                binding.gift7Image.visibility = View.VISIBLE
            }

        }

        binding.vipLayout.visibility = if (isShowVip) View.VISIBLE else View.GONE



        // The lambdas read weekPrice and monthPrice when clicked, not when bound.
        binding.weekCardImage.setOnClickListener({
            startPay(weekPrice, weekState)
        })
        binding.monthCardImage.setOnClickListener({
            startPay(monthPrice, monthState)
        })
    }

    /**
     * 新用户充值
     * @param rechargeEntity 新用户值充值商品item
     */
    private fun dealNewUserRecharge(rechargeEntity: RechargeEntity) {
        binding.gift7Image.setOnClickListener({
            startPay(rechargeEntity.price,"")
        })
    }

    /**
     * 启动支付界面
     * @param price 支付金额
     */
    fun startPay(price: Long, rechargeState: String) {
        // rechargeState is "WEEK", "MONTH" or empty, depending on which view started the payment.
        PayWayActivity.startSelf(this, price, rechargeState)
    }


    /**
     * 充值界面start辅助器
     */
    companion object {
        /**
         * This is the request code passed to startActivityForResult. Because it is a var, any
         * caller can change it for later launches.
         */
        var startResult = 1001

        fun startSelf(context: Context) {
            val intent = Intent(context, RechargeActivity::class.java)
            context.startActivity(intent)
        }

        fun startSelfForResult(context: Context, result: Int) {
            val intent = Intent(context, RechargeActivity::class.java)
            (context as Activity).startActivityForResult(intent, startResult)
        }

    }

    /**
     * It swallows every stream error without logging it.
     */
    private object NoOpErrorConsumer : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {

        }
    }
}
