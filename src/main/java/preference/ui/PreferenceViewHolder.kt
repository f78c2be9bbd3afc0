/*
 * Base holder for preference rows that finds the shared title and description text views once,
 * when the holder is built.
 */
package preference.ui

import android.view.View
import android.widget.TextView
import com.talreza.android.R

internal abstract class PreferenceViewHolder<in T : PreferenceItem>(itemView: View) :
    BaseViewHolder<T>(itemView) {

    val title: TextView = itemView.findViewById(R.id.ua_pref_title)

    val description: TextView = itemView.findViewById(R.id.ua_pref_description)
}
