/*
 * Shows editor tips bound to the shared editor view model. Its two buttons share one listener
 * type, told apart by index 0 or 1. Any dialog window gets a transparent background.
 */
package com.talreza.android.editor.ui.tips

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.talreza.android.editor.ui.EditorViewModel
import databinding.FragmentTooltipsBinding
import tooltips.TooltipClickListener

class TooltipsFragment : Hilt_TooltipsFragment() {

    /**
     * Activity-scoped, so tips read the same editor state as the activity and the layers screen.
     */
    private val editorViewModel: EditorViewModel by activityViewModels()

    override fun a0() {
        super.a0()
        // The transparent background is only set when a dialog and its window exist.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        FragmentTooltipsBinding.inflate(inflater, container, false).run {
            lifecycleOwner = this@TooltipsFragment.E()
            viewModel = editorViewModel

            // The index selects which action the shared listener runs
            primaryButton.setOnClickListener(TooltipClickListener(this@TooltipsFragment, 0))
            // The secondary button passes index 1, the primary passes 0.
            secondaryButton.setOnClickListener(TooltipClickListener(this@TooltipsFragment, 1))

            return root
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
