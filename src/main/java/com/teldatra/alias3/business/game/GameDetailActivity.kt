/*
 * Shows two swipeable pages: a detail page built from a passed id and a records page built from a
 * passed record list. startSelf packs the id, the starting page and the list into the intent.
 * initViewModel unpacks them into fragment arguments, fills the pager and wires the two tab views
 * so that tapping a tab moves the pager and swiping updates the selected tab. onResume then
 * selects the starting page again.
 */
package com.teldatra.alias3.business.game

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import com.teldatra.alias3.R
import com.teldatra.alias3.adapter.HomePagerAdapter
import com.teldatra.alias3.base.BaseActivity
import com.teldatra.alias3.databinding.ActivityGameDetailBinding
import com.teldatra.alias3.fragment.GameDetailInfoFragment
import com.teldatra.alias3.fragment.RecentlyRecordFragment
import com.teldatra.api.bean.RecentlyRecordEntity

class GameDetailActivity : BaseActivity<GameDetailActivity,GameDetailPresenter>() {

    lateinit var binding:ActivityGameDetailBinding

    /**
     * Starting page read from the intent; it is never updated on page switches, so each onResume
     * goes back to this page.
     */
    var position:Int = 0

    lateinit var homePagerAdapter: HomePagerAdapter

    companion object {
        /**
         * The keys id, position and recordList must match the reads in initViewModel, and the list
         * travels as Parcelable entries.
         */
        fun startSelf(context: Context,id:String,recordList:ArrayList<RecentlyRecordEntity>,position:Int){
            val intent = Intent(context,GameDetailActivity::class.java)
            intent.putExtra("id",id)
            intent.putExtra("position",position)
            intent.putParcelableArrayListExtra("recordList",recordList)
            context.startActivity(intent)
        }
    }

    override fun initStatusBar() {

    }

    override fun initOnCreateView() {
        viewModel = GameDetailPresenter(this)
    }

    override fun initViewModel() {
        binding = DataBindingUtil.setContentView(this,R.layout.activity_game_detail)
        homePagerAdapter = HomePagerAdapter(supportFragmentManager)
        position = intent.getIntExtra("position",0)
        // As in onResume, 0 is the detail page and any other position the records.
        if (position != 0) {
            initActionBarTitle("抓取记录")
        } else {
            initActionBarTitle("娃娃详情")
        }
        // Index 0 must be the detail fragment and index 1 the records fragment, matching the page
        // numbers used by the tabs, onPageSelected and onResume.
        val fragmentList: ArrayList<Fragment> = ArrayList()
        val gameDetailInfoFragment = GameDetailInfoFragment()
        val bundle = Bundle()
        bundle.putString("id",intent.getStringExtra("id"))
        gameDetailInfoFragment.arguments = bundle
        val recentlyRecordFragment = RecentlyRecordFragment()
        val recordBundle = Bundle()
        // Passed straight to the records fragment; if the extra is missing, this is null and so is
        // the fragment's argument.
        val recordList = intent.getParcelableArrayListExtra<RecentlyRecordEntity>("recordList")
        recordBundle.putParcelableArrayList("recordList",recordList)
        recentlyRecordFragment.arguments = recordBundle
        fragmentList.add(gameDetailInfoFragment)
        fragmentList.add(recentlyRecordFragment)
        homePagerAdapter.setFragments(fragmentList)
        binding.detailVp.adapter = homePagerAdapter
        binding.detailVp.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Only pages 0 and 1 exist, so these two branches cover every swipe; for example,
            // swiping to page 1 selects the record tab.
            override fun onPageSelected(position: Int) {
                when(position){
                    0->{binding.record.isSelected = false; binding.detail.isSelected = true}
                    1->{binding.record.isSelected = true; binding.detail.isSelected = false}
                }
            }
        })
        // Tab clicks set both selection states directly and then move the pager; when the page
        // changes, onPageSelected sets the same states again.
        binding.detail.setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                binding.record.isSelected = false
                binding.detail.isSelected = true
                binding.detailVp.currentItem = 0
            }
        })
        binding.record.setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                binding.record.isSelected = true
                binding.detail.isSelected = false
                binding.detailVp.currentItem = 1
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Any non-zero starting position, such as 1 or 5, lands on page 1, the records page.
        if(position == 0){
            binding.record.isSelected = false
            binding.detail.isSelected = true
            binding.detailVp.currentItem = 0
        }else{
            binding.record.isSelected = true
            binding.detail.isSelected = false
            binding.detailVp.currentItem = 1
        }
    }
}
