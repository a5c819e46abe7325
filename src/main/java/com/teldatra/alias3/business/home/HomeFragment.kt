/*
 * Runs the home screen. It inflates the data-bound layout, attaches the view model and asks it for
 * goods categories, banner entries and user info. setTab and setBanner fill the tab pager and the
 * image banner from lists of categories and banner entries. Two RxBus subscriptions run alongside:
 * danmaku records go to the dispatcher only while the fragment is resumed, and AgainUser events
 * trigger a fresh user-info request. Both subscriptions are disposed in onDestroy.
 */
package com.teldatra.alias3.business.home

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teldatra.alias3.R
import com.teldatra.alias3.adapter.HomePagerAdapter
import com.teldatra.alias3.base.BaseVMFragment
import com.teldatra.alias3.business.WebActivity
import com.teldatra.alias3.business.search.SearchActivity
import com.teldatra.alias3.databinding.HomeBinding
import com.teldatra.alias3.util.BannerImageLoader
import com.teldatra.alias3.util.LogUtils
import com.teldatra.alias3.util.RxBus
import com.teldatra.alias3.widget.DanmuBase.HomeDanmakuDispatcher
import com.teldatra.api.bean.AgainUser
import com.teldatra.api.bean.BannerEntity
import com.teldatra.api.bean.CatchDollUserInfoBean
import com.teldatra.api.bean.GoodsType
import com.youth.banner.BannerConfig
import com.youth.banner.Transformer
import io.reactivex.disposables.Disposable

class HomeFragment : BaseVMFragment<HomeFragment, HomeViewModel>() {
    override fun initViewModel() {
        viewModel = HomeViewModel(this)
    }

    lateinit var binding: HomeBinding
    lateinit var homePagerAdapter: HomePagerAdapter
    /**
     * Created in initView. The danmaku subscription enqueues into it, so it must exist before any
     * bus event arrives.
     */
    internal lateinit var danmakuActionManager: HomeDanmakuDispatcher

    var subscribe: Disposable? = null
    /**
     * Set true in onResume and false in onPause. It gates whether incoming danmaku records are
     * shown.
     */
    var isResume: Boolean = false

    // Danmaku feed subscription, disposed in onDestroy
    private var danmakuSubscribe: Disposable? = null


    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        binding.home = viewModel
        // initView must run before initData because the bus callbacks use danmakuActionManager and
        // the view model calls may use the adapter.
        initView()
        initData()
        return binding.root
    }

    private fun initData() {
        viewModel.getGoodsTypes()
        viewModel.getBanner()
        viewModel.getUserMessage()
        viewModel.getUserMessage()
        danmakuSubscribe = RxBus.getDefault().toObservable(CatchDollUserInfoBean::class.java)
                .subscribe({ b: CatchDollUserInfoBean ->
                    (context as MainActivity).runOnUiThread {
                        // Records that arrive while the fragment is paused are dropped, not kept
                        // for later.
                        if (isResume) {
                            danmakuActionManager.enqueue(b)
                        }
                    }
                }, { })
        subscribe = RxBus.getDefault().toObservable(AgainUser::class.java)
                .subscribe({ b: AgainUser ->
                    viewModel.getUserMessage()
                }, { LogUtils.d("") })

    }

    private fun initView() {
        danmakuActionManager = HomeDanmakuDispatcher()
        // The dispatcher and the channel view are linked both ways: the channel gets the
        // dispatcher as its action, and the dispatcher gets the channel.
        binding.danmuChannel.setDanAction(danmakuActionManager)
        danmakuActionManager.addChannel(binding.danmuChannel)
        binding.searchImage.setOnClickListener {
            startActivity(Intent(context, SearchActivity::class.java))
        }
        binding.banner.isAutoPlay(true)
        binding.banner.setImageLoader(BannerImageLoader())
        binding.banner.setBannerAnimation(Transformer.ScaleInOut)
        homePagerAdapter = HomePagerAdapter(childFragmentManager)
        binding.viewPager.setAdapter(homePagerAdapter)
        binding.goodsTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE)
    }


    /**
     * Builds one SkuRoomFragment per category, passing its id under "id". With more than one
     * category, an extra fragment with id 0 and the title "全部" is put first. For example, three
     * categories give four tabs, one category gives a single tab, and an empty list gives no tabs,
     * so tab is null and nothing is selected.
     */
    fun setTab(goodsTypes: List<GoodsType>) {
        val fragmentList = ArrayList<Fragment>()
        val titleList = ArrayList<String>()
        for (type in goodsTypes) {
            val roomFragment = SkuRoomFragment()
            val bundle = Bundle()
            bundle.putInt("id", type.id)
            roomFragment.arguments = bundle
            fragmentList.add(roomFragment)
            titleList.add(type.category_name)
        }
        if (fragmentList.size > 1) {
            val roomFragment = SkuRoomFragment()
            val bundle = Bundle()
            bundle.putInt("id", 0)
            roomFragment.arguments = bundle
            fragmentList.add(0, roomFragment)
            titleList.add(0, "全部")
        }
        homePagerAdapter.setTitles(titleList)
        homePagerAdapter.setFragments(fragmentList)
        // This is called after the adapter holds its titles and fragments, so the tabs are built
        // from them.
        binding.goodsTabLayout.setupWithViewPager(binding.viewPager)
        val tab = binding.goodsTabLayout.getTabAt(0)
        tab?.select()
    }

    fun setBanner(banners: List<BannerEntity>) {
        binding.banner.setIndicatorGravity(BannerConfig.RIGHT)
        // Each slide stays for 5000 ms.
        binding.banner.setDelayTime(5000)
        // URLs are added in the same order as banners, so the click position indexes back into
        // banners.
        var list_image = ArrayList<String>()
        for (b in banners) {
            Log.i("bnanner", b.picture.url)
            list_image.add(b.picture.url)
        }
        binding.banner.setImages(list_image)
        binding.banner.setOnBannerListener({ position -> WebActivity.start(context, "详情", banners[position].url) })
        binding.banner.start()
    }

    override fun onResume() {
        super.onResume()
        // User info is requested again on every resume.
        viewModel.getUserMessage()
        isResume=true
    }

    override fun onPause() {
        super.onPause()
        isResume=false
    }

    override fun onDestroy() {
        super.onDestroy()
        if (subscribe != null)
            subscribe!!.dispose()
        danmakuSubscribe?.dispose()
    }

}
