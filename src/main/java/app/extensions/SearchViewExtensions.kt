/*
 * Configures a SearchView in one call. It routes keyboard search, submit, typing and close-button
 * clicks to the caller's lambdas, restyles the inner text field and plate, then sets the hint and
 * iconified state. A keyboard search goes through setQuery with submit, so onSubmit is reached
 * only via the query listener.
 */
package app.extensions

import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.support2.AppUtil

fun setupSearchView(
    searchView: SearchView,
    queryHint: String,
    onSubmit: (text: String) -> Unit,
    onChange: (text: String) -> Unit,
    onClose: () -> Unit,
) {

    // These ids are appcompat's internal SearchView views, so this lookup relies on the androidx
    // SearchView layout.
    val editText = searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
    (editText as EditText).setOnEditorActionListener(object : TextView.OnEditorActionListener {
        override fun onEditorAction(p0: TextView?, actionId: Int, p2: KeyEvent?): Boolean {
            // Empty text and other actions return false, handing the action back to default
            // handling, so a blank keyboard search is not submitted here.
            return when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    if (p0 != null && p0.text.isNotEmpty()) {
                        // Passing true as submit fires onQueryTextSubmit below, which calls
                        // onSubmit.
                        searchView.setQuery(p0.text, true)
                        AppUtil.hideKeyboard(searchView)
                        return true
                    }
                    return false
                }
                else -> false
            }
        }
    })

    searchView.apply {
        setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(p0: String?): Boolean {
                p0?.let { text -> onSubmit.invoke(text) }
                // True marks the submit handled, so SearchView takes no default action of its own.
                return true
            }

            override fun onQueryTextChange(p0: String?): Boolean {
                p0?.let { text -> onChange.invoke(text) }
                return true
            }
        })
        // Replaces SearchView's own close-button listener, so a close click only reaches onClose.
        findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn).setOnClickListener { onClose.invoke() }
    }


    searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text).apply {
        setBackgroundColor(ContextCompat.getColor(searchView.context, com.talreza.android.R.color.transparent))
    }

    searchView.findViewById<View>(androidx.appcompat.R.id.search_plate)
        .setBackgroundColor(Color.TRANSPARENT)

    searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        .setTextColor(ContextCompat.getColor(searchView.context, com.talreza.android.R.color.black))

    searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        .setHintTextColor(ContextCompat.getColor(searchView.context, com.talreza.android.R.color.grey))

    // A failed font load is ignored and the field keeps its current typeface.
    try {
        searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
            .setTypeface(
                ResourcesCompat.getFont(
                    searchView.context,
                    com.talreza.android.R.font.montserrat_regular
                )
            )
    } catch (e: Exception) {

    }

    searchView.queryHint = queryHint
    // onClose is bound only to the close-button click, so none of these state calls invoke it.
    searchView.clearFocus()
    searchView.setIconifiedByDefault(false)
    searchView.isIconified = true
}
