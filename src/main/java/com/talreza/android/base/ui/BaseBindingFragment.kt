/*
 * Inflates a fragment's view through a binding factory that the subclass supplies, and holds the
 * binding only while the view exists. When the view is destroyed it drops the binding and clears
 * an Int-keyed view map.
 */
package com.talreza.android.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {

    private var binding: VB? = null

    private var viewCache: MutableMap<Int, View?> = mutableMapOf()

    /**
     * The returned function is called with the inflater, the container and false, so the root is
     * not attached to the container by the binding.
     */
    abstract fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding = getBindingInflater().invoke(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the binding here leaves it unset outside the view lifecycle.
        binding = null
        clearViewCache()
    }

    open fun clearViewCache() {
        viewCache.clear()
    }
}
