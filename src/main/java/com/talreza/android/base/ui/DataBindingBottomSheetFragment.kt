/*
 * Shows a data-binding layout inside a bottom sheet dialog that opens at full height, already
 * expanded. When the dialog is shown, its show listener finds the material design_bottom_sheet
 * container and hands it to setupBehavior, which subclasses may override. onCreateView inflates
 * the layout passed to the constructor, ties the binding to the view lifecycle owner and passes it
 * to bindBinding before returning the root.
 */
package com.talreza.android.base.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class DataBindingBottomSheetFragment<B: ViewDataBinding>(@LayoutRes private val layoutId: Int): BottomSheetDialogFragment() {
    private var viewCache: MutableMap<Int, View?> = mutableMapOf()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme).apply {
            // The container lookup runs when the dialog is shown, and the !! throws if no view
            // with that id is found.
            setOnShowListener {
                this@DataBindingBottomSheetFragment
                    .setupBehavior(findViewById(R.id.design_bottom_sheet)!!)
            }
        }

    // Stretches the sheet to full height and opens it expanded.
    open fun setupBehavior(view: View): BottomSheetBehavior<View> {
        val behavior = BottomSheetBehavior.from(view)
        view.matchParentHeight()
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return behavior
    }

    open fun View.matchParentHeight(): View {
        // Assigning layoutParams again after changing the height makes the view request a new
        // layout. The view must already have layout params, or the apply fails on null.
        layoutParams = layoutParams.apply {
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? =
        DataBindingUtil.inflate<B>(inflater, layoutId, container, false).let {
            // With the view lifecycle owner set, LiveData bound in the layout updates the views
            // only while the fragment's view is alive.
            it.lifecycleOwner = viewLifecycleOwner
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

    /**
     * The default returns the view unchanged.
     */
    open fun prepareView(view: View): View = view
}
