/*
 * Builds the app's main screen, which is a ViewPager of four fragments with a TabLayout of custom
 * icon-and-title tabs kept in step with it. initViewModel inflates the layout, fills three
 * parallel lists of pages, titles and icons, and wires listeners both ways: a tab click moves the
 * pager, and a page change marks that tab's title selected. It also subscribes to AgainUser events
 * on RxBus, shows a one-time dialog for new users, starts CatchedDollService and requests user
 * data. onDestroy releases the subscription and service, and onBackPressed needs two presses
 * within two seconds to exit.
 */
package com.teldatra.alias3.business.home

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Process
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.widget.TextView
import com.teldatra.alias3.R
import com.teldatra.alias3.adapter.HomePagerAdapter
import com.teldatra.alias3.base.BaseActivity
import com.teldatra.alias3.business.convert.ConvertListFragment
import com.teldatra.alias3.business.mine.MineFragment
import com.teldatra.alias3.business.mydoll.MyDollFragment
import com.teldatra.alias3.enums.AppConfig
import com.teldatra.alias3.databinding.ActivityMainBinding
import com.teldatra.alias3.dialog.GetMoneyDialogFragment
import com.teldatra.alias3.service.CatchedDollService
import com.teldatra.alias3.util.RxBus
import com.teldatra.alias3.util.SpUtils
import com.teldatra.alias3.util.ToastUtils
import com.teldatra.api.bean.AgainUser
import com.teldatra.api.bean.LoginEntity
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_main.*

/**
 * @Description 应用主界面
 */

class MainActivity : BaseActivity<MainActivity, MainViewModel>() {

    lateinit var binding: ActivityMainBinding

    lateinit var homePagerAdapter: HomePagerAdapter

    lateinit var service: Intent

    var subscribe: Disposable? = null

    override fun initStatusBar() {
        isTranslucentStateBar = false
        stateBarLightMode = true
    }

    companion object {
        fun startSelf(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }

    override fun initOnCreateView() {
        // initViewModel reads viewModel, so this assignment must have run before it.
        viewModel = MainViewModel(this)
    }


    // Starts at 0, so the first back press always shows the toast, because any current time minus
    // 0 exceeds duration.
    private var lastTime: Long = 0
    // Index of the page whose tab title is currently marked selected, so the next page change can
    // clear it.
    var lastChoosePosition = 0

    private val duration: Long = 2000

    // fragments, titles and drawableIds are parallel lists where index i is one page, its tab
    // title and its tab icon.
    private val fragments = arrayListOf<Fragment>()
    var titles: ArrayList<String> = arrayListOf<String>()

    var drawableIds: ArrayList<Int> =
        arrayListOf<Int>()

    override fun initViewModel() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // Any AgainUser event posted on RxBus reloads the user info, and a stream error shows an
        // error toast.
        subscribe = RxBus.getDefault().toObservable(AgainUser::class.java)
            .subscribe({
                viewModel.getUserMessage("")
            }, {
                ToastUtils.showError("")
            })
        binding.viewModel = viewModel
        homePagerAdapter = HomePagerAdapter(supportFragmentManager)
        fragments.add(HomeFragment())
        fragments.add(ConvertListFragment())
        fragments.add(MyDollFragment())
        fragments.add(MineFragment())
        titles.add("游戏")
        titles.add("兑换")
        titles.add("背包")
        titles.add("我的")
        drawableIds.add(R.drawable.select_tab_home)
        drawableIds.add(R.drawable.select_tab_convert)
        drawableIds.add(R.drawable.select_tab_doll)
        drawableIds.add(R.drawable.select_tab_mine)
        homePagerAdapter.setTitles(titles)
        homePagerAdapter.setFragments(fragments)


        // Tabs are added in the same order as the fragments, so a tab's position equals its page
        // index; titles must be at least as long as drawableIds.
        for (i in 0..(drawableIds.size - 1)) {
            val view = LayoutInflater.from(this).inflate(R.layout.tab_main_layout, null)
            val tabTitle = view.findViewById<TextView>(R.id.tabTitle)
            val drawable = resources.getDrawable(drawableIds[i])
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tabTitle.setCompoundDrawables(null, drawable, null, null)
            tabTitle.text = titles[i]
            val tab = main_tabLayout.newTab().setCustomView(view)
            tab.tag = tabTitle
            main_tabLayout.addTab(tab)
        }
        viewPager.adapter = homePagerAdapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(i: Int) {

                // Example: going from page 0 to 2 clears tab 0's title, sets lastChoosePosition to
                // 2, then marks tab 2's title selected.
                if (lastChoosePosition != i) {
                    main_tabLayout.getTabAt(lastChoosePosition)?.customView?.findViewById<TextView>(R.id.tabTitle)?.isSelected =
                            false
                    lastChoosePosition = i
                }


                main_tabLayout.getTabAt(i)?.customView?.findViewById<TextView>(R.id.tabTitle)?.isSelected =
                        true
                // With offscreenPageLimit 4, all pages stay created, so swiping to page 2 does not
                // trigger its own onResume; it is called by hand here.
                if (i == 2) {
                    homePagerAdapter.getFragment(i).onResume()
                }
            }
        })

        main_tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tab clicks only move the pager, and the pager's onPageSelected then updates the
                // title selection.
                viewPager.currentItem = tab?.position!!
            }
        })


        // A limit of 4 exceeds the three other pages, so no page is destroyed while swiping.
        viewPager.offscreenPageLimit = 4
        // Expects a LoginEntity saved under LOGIN_INFO. A missing or different value makes
        // this cast throw.
        val user = SpUtils.get(AppConfig.AppKeys.LOGIN_INFO) as LoginEntity
        // The flag is cleared and saved back, so the dialog and firstCatchKey are set only on the
        // first launch for a new user.
        if (user.isNewUser) {
            SpUtils.put(AppConfig.firstCatchKey, true)
            GetMoneyDialogFragment().show(fragmentManager, "")
            user.isNewUser = false
            SpUtils.putObject(AppConfig.AppKeys.LOGIN_INFO, user)
        }

        // The same Intent is kept in service so onDestroy can stop this service.
        service = Intent(this, CatchedDollService::class.java)
        startService(service)
        viewModel.getUserMessage("")
        viewModel.getUserVipCard()
        viewModel.getIsNeedForceUpdate()
    }

    override fun onResume() {
        super.onResume()
        viewModel.getUserMessage("")
        // If the tab at position 2 is selected when the activity returns, that page is resumed
        // again as well.
        if (main_tabLayout.getTabAt(2)?.isSelected!!) {
            homePagerAdapter.getFragment(2).onResume()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        subscribe?.dispose()
        stopService(service)
    }

    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // Example: a press at 10000 ms with lastTime 0 shows the toast and stores 10000. A press
        // at 11500 (1500 ≤ 2000) exits, while one at 12500 would only show the toast again.
        if (currentTime - lastTime > duration) {
            ToastUtils.showShort("再按一次退出应用")
            lastTime = currentTime
        } else {
            finish()
            Process.killProcess(Process.myPid())
            Runtime.getRuntime().gc()
        }
    }

}
