/*
 * Inflates the layout given to the constructor with data binding for a plain fragment and ties the
 * binding to the view lifecycle owner. It lets the subclass fill the binding in bindBinding and
 * returns the root, and it clears an Int-keyed view map when the view is destroyed.
 */
package com.talreza.android.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

abstract class DataBindingFragment<B: ViewDataBinding>(@LayoutRes private val layoutId: Int): Fragment() {
    private var viewCache: MutableMap<Int, View?> = mutableMapOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? =
        DataBindingUtil.inflate<B>(inflater, layoutId, container, false).let {
            it.lifecycleOwner = viewLifecycleOwner
            // bindBinding runs before the root is returned, so the binding is filled before
            // onViewCreated.
            bindBinding(it)
            it.root
    }

    abstract fun bindBinding(binding: B)

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    open fun clearViewCache() {
        viewCache.clear()
    }
}
