/*
 * Shows a list of dolls in a single column. setDolls replaces the held list, and onCreateView
 * hands that list to a new DollDetailAdapter and wires the close button.
 */
package com.teldatra.alias3.fragment

import android.app.DialogFragment
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teldatra.alias3.R
import com.teldatra.alias3.adapter.DollDetailAdapter
import com.teldatra.api.bean.MyDollEntity

/**
 * 一次发货里的娃娃列表 (名称和图片), "关闭" 关闭
 */
class DollListDialog : DialogFragment() {

    private val dolls = ArrayList<MyDollEntity>()

    /**
     * Notifies no adapter, so call it before the dialog is shown for the rows to come from this
     * list.
     */
    fun setDolls(dollList: List<MyDollEntity>) {
        dolls.clear()
        dolls.addAll(dollList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_doll_list, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.doll_list_rv)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = DollDetailAdapter(dolls)
        // Allows state loss so the close tap still works after the host has saved its state.
        view.findViewById<View>(R.id.doll_list_close).setOnClickListener { dismissAllowingStateLoss() }
        return view
    }
}
