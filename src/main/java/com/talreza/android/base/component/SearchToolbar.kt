/*
 * Wraps an appcompat SearchView in a toolbar layout with a title, a button and a loading
 * indicator, exposing the title and hint as properties and the listeners as setters. The
 * constructor inflates the binding and restyles the SearchView's internal text field and plate by
 * their appcompat ids; later setters look those same internal views up again, so they rely on the
 * inflated layout containing them.
 */
package com.talreza.android.base.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import binding.SearchToolbarBinding
import com.talreza.android.R
import app.support2.AppUtil

class SearchToolbar(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : ConstraintLayout(context, attrs, defStyle) {

    val binding: SearchToolbarBinding

    /**
     * Reads and writes the title view's text directly, so no separate copy of the title is kept.
     */
    var toolbarTitle: CharSequence
        get() = binding.headerNavTitle.text
        set(value) {
            binding.headerNavTitle.text = value
        }

    var hint: CharSequence?
        get() = binding.searchView.queryHint
        set(value) {
            binding.searchView.queryHint = value
        }

    private var queryTextListener: SearchView.OnQueryTextListener? = null

    private var editorActionListener: TextView.OnEditorActionListener? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = SearchToolbarBinding.inflate(inflater, this, true)
        binding.searchView.apply {
            isIconifiedByDefault = false
            isIconified = true
            val searchText: EditText = findViewById(androidx.appcompat.R.id.search_src_text)
            val searchPlate: View = findViewById(androidx.appcompat.R.id.search_plate)
            // Color 0 is fully transparent ARGB, which hides the plate's default background.
            searchPlate.setBackgroundColor(0)
            searchText.setTextColor(ContextCompat.getColor(this.context, R.color.black))
            searchText.setHintTextColor(ContextCompat.getColor(this.context, R.color.grey))
            try {
                searchText.typeface = ResourcesCompat.getFont(this.context, R.font.montserrat_regular)
            } catch (npe: Exception) {
                // keep the default typeface if the font can't be loaded
            }
        }
    }

    fun setEditorActionListener(listener: TextView.OnEditorActionListener) {
        editorActionListener = listener
        // The listener goes on the inner EditText rather than the SearchView, so it fires on
        // keyboard IME actions.
        val searchText: EditText = binding.searchView.findViewById(androidx.appcompat.R.id.search_src_text)
        searchText.setOnEditorActionListener(editorActionListener)
    }

    fun setLoading(isLoading: Boolean) {
        // GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
        binding.loadingView.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    fun setToolbarButtonClickListener(listener: View.OnClickListener) {
        binding.toolbarButton.setOnClickListener(listener)
    }

    fun setQueryTextListener(listener: SearchView.OnQueryTextListener) {
        this.queryTextListener = listener
        binding.searchView.setOnQueryTextListener(listener)
    }

    fun setToolbarCloseClickListener(lambda: () -> Unit) {
        // Replaces the close button's own handler: it clears the query without submitting it,
        // drops focus and hides the keyboard, and only then calls the lambda, so the caller sees
        // an empty query.
        binding.searchView.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                binding.searchView.setQuery("", false)
                binding.searchView.clearFocus()
                AppUtil.hideKeyboard(this@SearchToolbar)
                lambda.invoke()
            }
        })
    }
}
