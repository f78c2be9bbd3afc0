/*
 * Shows a tip as a dialog whose layout is bound to the activity's EditorViewModel. The action
 * button only closes the dialog. Tapping the title text also calls dismiss on the view model
 * before closing. On each resume, the window background is made transparent, and outside
 * portrait-only layouts the width is fixed while the height wraps the content.
 */
package com.talreza.android.editor.impl.ui.tips

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.talreza.android.R
import com.talreza.android.editor.impl.ui.EditorViewModel
import editor.binding.ToolbarButtonBinding
import ui.display.ScreenUtils

class TooltipsFragment : Hilt_TooltipsFragment(){

    /**
     * Scoped to the host activity, so this is the same EditorViewModel the editor's other
     * fragments use, and a dismiss call here changes state they can see.
     */
    private val viewModel by activityViewModels<EditorViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Passing false leaves attaching the root to the fragment. Setting the lifecycle owner
        // lets the layout's LiveData bindings update only while this view exists.
        return ToolbarButtonBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(viewModel)

            actionButton.setOnClickListener { dismiss() }
            // "Do not show this message": the tip is not shown again.
            titleText.setOnClickListener {
                viewModel.dismiss()
                dismiss()
            }
        }.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // In portrait-only layouts the window keeps its default width. Otherwise it gets a fixed
        // width from the dimension resource.
        if (!ScreenUtils.isPortraitOnly(resources)) {
            val width = resources.getDimensionPixelSize(R.dimen._150sdp)
            dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
