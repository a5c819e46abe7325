/*
 * Shows a ranking list with three tabs for day, week and all-time spans, and a button that
 * switches between two board families, PAY and GRAB. rankType holds the board on screen. The tab
 * callbacks keep its family and take the span from the tab position; the button changes the family
 * and selects the first tab. Each change calls sendRequest, which fetches off the main thread and
 * then fills RankAdapter and the user's own row on the main thread. Pending requests share one
 * CompositeDisposable that onDestroy clears.
 */
package com.teldatra.alias3.business.rank

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import com.teldatra.alias3.R
import com.teldatra.alias3.adapter.RankAdapter
import com.teldatra.alias3.util.ImageLoader2
import com.teldatra.alias3.util.ToastUtils
import com.teldatra.api.bean.RankEntity
import com.teldatra.api.service.UserService
import com.teldatra.http.client.ApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_rank.*

class RankActivity : AppCompatActivity() {
    companion object {
        fun startSelf(context:Context){
            context.startActivity(Intent(context, RankActivity::class.java))
        }
    }
    private val TAG="RankActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rank)
        initView()
        initData()
    }
    internal lateinit var adapter:RankAdapter
    // The only record of which board is shown. Its GRAB_DAY start matches the first tab, which is
    // selected when tabs are first added. sendRequest compares replies against it.
    internal var rankType = BillBoardEnum.GRAB_DAY
    // Array order sets the tab positions the listener maps: 0 is day, 1 is week, any other is
    // all-time.
    var titles=arrayOf("日榜","周榜","总榜")
    fun initView() {
        back_iv.setOnClickListener {
            finish()
        }
        // Tabs are added before the listener is registered, so the automatic selection of the
        // first added tab sends no request.
        for (title in titles) {
            val tabContainer = LayoutInflater.from(this).inflate(R.layout.item_home_tab, null)
            val tabTitle = tabContainer.findViewById<TextView>(R.id.tabTitle)
            tabTitle.text = title
            tabLayout.tabGravity = Gravity.CENTER
            val tab = tabLayout.newTab().setCustomView(tabContainer)
            tab.tag=tabTitle
            tabLayout.addTab(tab)
        }
        rankRv.layoutManager=LinearLayoutManager(this)
        adapter = RankAdapter(this)
        rankRv.adapter=adapter

        btnRecharge.setOnClickListener {
            // Toggles the family and always restarts at its day board. For example, GRAB_WEEK
            // becomes PAY_DAY, and PAY_ALL fails the first test and passes the second, becoming
            // GRAB_DAY.
            if(rankType!=BillBoardEnum.PAY_ALL&&rankType!=BillBoardEnum.PAY_WEEK&&rankType!=BillBoardEnum.PAY_DAY){
                rankType = BillBoardEnum.PAY_DAY
                // 切换
                val tab: TabLayout.Tab? = tabLayout.getTabAt(0)
                // If tab 0 is already selected, TabLayout reports a reselect instead of a select.
                // rankType is set beforehand, so either callback requests the new family's day
                // board.
                tab!!.select()
                dealBtnState(rankType)
            }else if(rankType!=BillBoardEnum.GRAB_ALL&&rankType!=BillBoardEnum.GRAB_WEEK&&rankType!=BillBoardEnum.GRAB_DAY){
                rankType = BillBoardEnum.GRAB_DAY
                // 切换
                val tab: TabLayout.Tab? = tabLayout.getTabAt(0)
                tab!!.select()
                dealBtnState(rankType)
            }
        }
        // 选择器
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Mirrors onTabSelected so that reselecting the current tab, including the button's
            // select of tab 0, still refetches.
            override fun onTabReselected(tab: TabLayout.Tab) {
                Log.i(TAG, "onTabReselected: ")
                if(rankType==BillBoardEnum.PAY_WEEK||
                        rankType==BillBoardEnum.PAY_ALL ||
                        rankType==BillBoardEnum.PAY_DAY){
                    rankType = when (tab.position) {
                        0 -> BillBoardEnum.PAY_DAY
                        1 -> BillBoardEnum.PAY_WEEK
                        else -> BillBoardEnum.PAY_ALL
                    }
                    sendRequest(rankType)
                }
                 // This runs after the PAY block, which leaves rankType in the PAY family, so each
                 // callback sends at most one request.
                 if(rankType==BillBoardEnum.GRAB_ALL||
                        rankType==BillBoardEnum.GRAB_WEEK ||
                        rankType==BillBoardEnum.GRAB_DAY){
                    rankType = when (tab.position) {
                        0 -> BillBoardEnum.GRAB_DAY
                        1 -> BillBoardEnum.GRAB_WEEK
                        else -> BillBoardEnum.GRAB_ALL
                    }
                    sendRequest(rankType)
                }

            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                Log.i(TAG, "onTabSelected: ")

                if(rankType==BillBoardEnum.PAY_WEEK||
                        rankType==BillBoardEnum.PAY_ALL ||
                        rankType==BillBoardEnum.PAY_DAY){
                    // The family stays and only the span changes. For example, PAY_DAY with
                    // position 2 gives PAY_ALL. rankType is assigned before the request so the
                    // reply passes the guard in sendRequest.
                    rankType = when (tab.position) {
                        0 -> BillBoardEnum.PAY_DAY
                        1 -> BillBoardEnum.PAY_WEEK
                        else -> BillBoardEnum.PAY_ALL
                    }
                    sendRequest(rankType)
                }
                if(rankType==BillBoardEnum.GRAB_ALL||
                        rankType==BillBoardEnum.GRAB_WEEK ||
                        rankType==BillBoardEnum.GRAB_DAY){
                    rankType = when (tab.position) {
                        0 -> BillBoardEnum.GRAB_DAY
                        1 -> BillBoardEnum.GRAB_WEEK
                        else -> BillBoardEnum.GRAB_ALL
                    }
                    sendRequest(rankType)
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        })
        // 首次健值
        sendRequest(rankType)
    }

    fun initData(){
        sendRequest(BillBoardEnum.PAY_WEEK)
    }
    fun dealBtnState(rankType: BillBoardEnum) {

        // Only the two day boards are handled, which are the values the button passes. btnDoll
        // names the current family and btnRecharge names the one it will switch to. Other values
        // leave both labels unchanged.
        if(rankType==BillBoardEnum.PAY_DAY){
            btnDoll.text="充值榜"
            btnRecharge.text="大神榜"
        }
        if(rankType==BillBoardEnum.GRAB_DAY){
            btnDoll.text="大神榜"
            btnRecharge.text="充值榜"
        }
    }
    fun setUserRank(user:RankEntity.UserBean){
        // A rank of 0 or 101 shows the unranked text, while 37 shows "37".
        if(user.rank !in 1..100){
            userRankTv.text = "未进榜"
        }else{
            userRankTv.text = "${user.rank}"
        }
        ImageLoader2.loadAvatar(this,user.icon,userAva)
        userName.text = user.nickname
        val params = user.param.toString()
        adapter.dealTextColor(params,userDetail)
    }
    fun sendRequest(billBoardEnum: BillBoardEnum) {
        Log.i(TAG, "sendRequest: ${billBoardEnum}")
        // Each response is applied only if its board still equals rankType when it arrives, so a
        // slower reply for a board left earlier cannot replace the list. An error on the current
        // board empties the list, so no other board's list stands under its tab.
        requests.add(ApiClient.create(UserService::class.java).getRank(billBoardEnum.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<RankEntity> {
                    // 当前的切换到的榜单
                    if(billBoardEnum==rankType){
                        adapter.data = it.list as ArrayList<RankEntity.ListBean>
                        // The adapter gets the board together with its rows.
                        adapter.billBoardEnum = rankType
                        setUserRank(it.user)
                    }
                },Consumer<Throwable> {
                    if (billBoardEnum == rankType) {
                        adapter.data = ArrayList()
                        ToastUtils.showError("获取失败，稍后再试！")
                    }
                }))

    }

    // Declared after sendRequest but initialized at construction, before onCreate can call it.
    private val requests = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        // Disposes every pending request so no reply touches views after destroy. clear keeps the
        // container usable.
        requests.clear()
    }

    enum class BillBoardEnum {
        /**
         * Each family has three spans that match tab positions 0, 1 and 2. The name, such as
         * "PAY_WEEK", is sent to getRank through toString.
         */
        PAY_DAY,PAY_WEEK,PAY_ALL,GRAB_DAY,GRAB_WEEK,GRAB_ALL
    }
    }
