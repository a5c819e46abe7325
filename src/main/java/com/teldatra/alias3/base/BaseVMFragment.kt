/*
 * Fragment counterpart of BaseActivity: subclasses assign viewModel in initViewModel, which runs
 * during onCreate. It calls no view model lifecycle methods.
 */
package com.teldatra.alias3.base

import android.os.Bundle
import android.support.v4.app.Fragment

abstract class BaseVMFragment<V, T : BaseViewModel<out V>> : Fragment() {

    protected lateinit var viewModel: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    abstract fun initViewModel()

    override fun onDestroy() {
        super.onDestroy()
    }
}
