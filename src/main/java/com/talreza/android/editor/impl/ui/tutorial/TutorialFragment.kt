/*
 * Shows the tutorial list in a bottom-sheet themed dialog whose layout is data-bound to
 * TutorialViewModel. Tapping a list item opens the video destination with that item's URL. Tapping
 * the icon image pops the back stack.
 */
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

@AndroidEntryPoint
class TutorialFragment : Hilt_TutorialFragment(){

	companion object {
		private const val INITIAL_STYLE = 0
	}

	private val viewModel: TutorialViewModel by viewModels()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The style is set in onCreate so that it is in place before the dialog and its view are
		// built.
		setStyle(INITIAL_STYLE, R.style.BottomSheetDialogTheme)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {



val binding: TutorialListBinding = TutorialListBinding.inflate(inflater, container, false)


		// Binding to the view's lifecycle means bound LiveData such as the tutorial list updates
		// the layout only while this view exists.
		binding.lifecycleOwner = viewLifecycleOwner
		binding.setViewModel(viewModel)


		// The adapter gets a function reference, so each item click calls ItemClickHandler.onClick
		// with that item's URL.
		binding.tutorialList.adapter = TutorialAdapter(ItemClickHandler(this)::onClick)

		binding.iconImage.setOnClickListener(ClickListener(this))

		return binding.root
	}

	class ClickListener(val fragment: TutorialFragment) : View.OnClickListener {
		override fun onClick(v: View) { fragment.findNavController().popBackStack() }
	}

	class ItemClickHandler(val fragment: TutorialFragment) {
		/**
		 * Only items with a video show the play icon; its click passes the video URL on to the
		 * video destination.
		 */
		fun onClick(url: String) {
			val extras = Bundle()
			// The video destination has to read its argument under this same "url" key.
			extras.putString("url", url)
			fragment.findNavController().navigate(R.id.action_tutorialFragment_to_videoViewFragment, extras)
		}
	}
}
