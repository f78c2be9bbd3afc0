package com.talreza.android.editor.impl.ui.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.talreza.android.R
import dagger.hilt.android.AndroidEntryPoint
import editor.binding.TutorialListBinding
import tutorial.ui.TutorialAdapter
import tutorial.ui.TutorialItem

@AndroidEntryPoint
class TutorialFragment : Hilt_TutorialFragment(){

	companion object {
		private const val INITIAL_STYLE = 0
	}

	private val viewModel: TutorialViewModel by viewModels()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Set in onCreate so the bottom-sheet theme applies when the dialog is built.
		setStyle(INITIAL_STYLE, R.style.BottomSheetDialogTheme)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {



val binding: TutorialListBinding = TutorialListBinding.inflate(inflater, container, false)


		// Uses the view's lifecycle rather than the fragment's, so LiveData bindings stop
		// observing when the view is destroyed.
		binding.lifecycleOwner = viewLifecycleOwner
		binding.viewModel = viewModel


		binding.tutorialList.adapter = TutorialAdapter(ItemClickHandler(this)::onClick)

		binding.iconImage.setOnClickListener(ClickListener(this))

		return binding.root
	}

	class ClickListener(val fragment: TutorialFragment) : View.OnClickListener {
		override fun onClick(v: View) { fragment.findNavController().popBackStack() }
	}

	class ItemClickHandler(val fragment: TutorialFragment) {
		/**
		 * Both kinds of item open the same destination and pass the icon. Items with a URL are
		 * flagged external and send no text. The rest send their title and description.
		 */
		open fun onClick(item: TutorialItem) {
			val extras = Bundle()
			extras.putInt("icon", item.icon);
			if (item.url != null) {
				extras.putBoolean("external", true);
				fragment.findNavController().navigate(R.id.action_tutorialFragment_to_videoViewFragment,extras)
			}else {
				extras.putString("title", item.title)
				extras.putString("description", item.description)
				fragment.findNavController().navigate(R.id.action_tutorialFragment_to_videoViewFragment,extras)
		}
		}
	}
}
