/*
 * Holds the settings for each dialog kind as a sealed hierarchy, so a when over DialogConfig can
 * cover every kind without an else branch. Text can come as a String or a string resource id, and
 * callbacks are nullable; the action classes skip any that are null.
 */
package app.dialog2

import androidx.annotation.StringRes
import com.talreza.android.R

sealed class DialogConfig {

    /**
     * BackPressedKeyListener installs a key listener only when backPressedCallback is non-null.
     */
    data class ProgressConfig(
        val stack : Boolean = false,
        val backPressedCallback: (() -> Unit)? = null,
        val onShow: (() -> Unit)? = null,
    ):DialogConfig()

    /**
     * Only the positive label has a resource default, R.string.ok; the negative label and all
     * callbacks stay null unless given.
     */
    data class AlertConfig(
        val stack: Boolean = false,
        val title: String? = null,
        val titleStringRes: Int? = null,
        val message: String? = null,
        val messageStringRes: Int? = null,
        val positiveText: String? = null,
        @StringRes val positiveStringRes: Int? = R.string.ok,
        val positiveCallback: (()-> Unit)? = null,
        val negativeText: String? = null,
        @StringRes val negativeStringRes: Int? = null,
        val negativeCallback: (()-> Unit)? = null,
        val dismissCallback: (()-> Unit)? = null,

    ): DialogConfig()

    /**
     * inputCallback receives the entered text as a String, converted from CharSequence by
     * InputTextAction.
     */
    data class InputConfig(
        val stack: Boolean = false,
        val title: String? = null,
        val prefillText: String? = null,
        val titleStringRes: Int? = null,
        val positiveText: String? = null,
        @StringRes val positiveStringRes: Int? = null,
        val inputCallback: ((String) -> Unit)? = null,
        val negativeText: String? = null,
        @StringRes val negativeStringRes: Int? = null
    ) : DialogConfig()

    /**
     * Items may be given as a list or an array resource id; selectionCallback gets the chosen
     * index, not its text.
     */
    data class BottomSheetConfig(
        val stack: Boolean = false,
        val title: String? = null,
        val titleStringRes: Int? = null,
        val message: String? = null,
        val messageStringRes: Int? = null,
        val items: List<CharSequence>? = null,
        val itemsArrayRes: Int? = null,
        val selectionCallback: ((Int)-> Unit)? = null,
    ):DialogConfig()
}
