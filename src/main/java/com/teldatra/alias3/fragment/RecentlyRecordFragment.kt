/*
 * Shows a vertical list of recent game records passed in through the fragment arguments.
 * onCreateView builds the RecyclerView with a linear layout and adapter, then reads the
 * "recordList" parcelable list and hands it to the adapter.
 */
package com.teldatra.alias3.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.teldatra.alias3.R
import com.teldatra.alias3.adapter.RecentlyGameRecordlAdapter
import com.teldatra.api.bean.RecentlyRecordEntity

import java.util.ArrayList

class RecentlyRecordFragment : Fragment() {

    lateinit var adapter: RecentlyGameRecordlAdapter

    lateinit var recordList: ArrayList<RecentlyRecordEntity>

    lateinit var recyclerView: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_recently_record, container, false)
        recyclerView = view.findViewById(R.id.recently_record_rv)
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = RecentlyGameRecordlAdapter(context!!)
        recyclerView.adapter = adapter
        // Must run before setData, since recordList is lateinit and unset until here.
        initArguments()
        adapter.setData(recordList)
        return view
    }

    private fun initArguments() {
        // Throws if the fragment has no arguments or no list under "recordList", so the caller
        // must supply both.
        recordList = arguments!!.getParcelableArrayList("recordList")!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }
}
