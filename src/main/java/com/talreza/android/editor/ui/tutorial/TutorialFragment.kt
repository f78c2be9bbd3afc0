/*
 * Shows the tutorial list in a dialog styled as a bottom sheet. onCreateView inflates the binding,
 * gives the layout this fragment's own TutorialViewModel, fills the RecyclerView through an
 * adapter that reports item events via a listener holding the fragment, and makes the close button
 * dismiss the fragment.
 */
package com.talreza.android.editor.ui.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import callbacks.TutorialItemListener
import clicks.DismissClickListener
import com.talreza.android.R
import databinding.FragmentTutorialBinding
import tutorials.TutorialAdapter

class TutorialFragment : Hilt_TutorialFragment() {
    private val viewModel: TutorialViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style is set in onCreate so that it applies to the dialog created afterwards.
        setStyle(
            STYLE_NORMAL,
            R.style.BottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false; the fragment machinery attaches the returned root
        // itself.
        val binding: FragmentTutorialBinding = FragmentTutorialBinding.inflate(inflater, container, false)

        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@TutorialFragment.viewModel

            recyclerView.adapter = TutorialAdapter(TutorialItemListener(this@TutorialFragment))
            closeButton.setOnClickListener(DismissClickListener(this@TutorialFragment))
        }

        return binding.root
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
