/*
 * Provides the standard dialog presentation: it inflates the base dialog layout and uses its root
 * as the DialogLayout, sizes the window to the screen, rounds the top corners, focuses a default
 * action button and picks a light or dark theme. onDismiss returns false and onDialogShown does
 * nothing.
 */
package app.dialog

import actions.getActionButton
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.afollestad.materialdialogs.internal.main.DialogLayout
import com.talreza.android.R
import kotlin.math.min
import utils.isVisible

object DefaultDialogBehavior : DialogBehavior {

    @SuppressLint("InflateParams")
    override fun createView(
        context: Context,
        window: Window,
        inflater: LayoutInflater,
        dialog: AppDialog
    ): ViewGroup = inflater.inflate(R.layout.md_dialog_base, null, false) as ViewGroup

    override fun getDialogLayout(root: ViewGroup): DialogLayout {
        // The cast relies on createView inflating md_dialog_base with a DialogLayout root; any
        // other root would throw ClassCastException.
        return root as DialogLayout
    }

    override fun onDismiss(): Boolean {
        return false
    }

    override fun onDialogShown(dialog: AppDialog) {}

    override fun setupWindow(context: Context, window: Window, view: DialogLayout, maxWidth: Int?) {
        // A maxWidth of 0 skips all window setup, including the soft-input mode; null instead
        // falls back to the md_dialog_max_width dimension.
        if (maxWidth == 0) return
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val wm = window.windowManager ?: return
        val resources = context.resources
        val screenSize = Point()
        wm.defaultDisplay.getSize(screenSize)
        val screenWidth = screenSize.x
        val screenHeight = screenSize.y

        // Caps the height so the vertical margin stays free above and below, e.g. a 2000px screen
        // with a 24px margin allows 1952px.
        view.setMaxHeight(
            screenHeight - 2 *
                    resources.getDimensionPixelSize(R.dimen.md_dialog_vertical_margin)
        )

        val params = WindowManager.LayoutParams()
        // Starts from a copy of the current attributes so that only the width changes when they
        // are assigned back.
        params.copyFrom(window.attributes)
        var horizontalPadding = 2 *
                resources.getDimensionPixelSize(R.dimen.md_dialog_horizontal_margin)

        // The width is the smaller of the requested or default maximum and the screen minus both
        // side margins, e.g. maxWidth 600 on a 500px screen with 16px margins gives 468.
        params.width = min(
            maxWidth ?: resources.getDimensionPixelSize(R.dimen.md_dialog_max_width),
            screenWidth - horizontalPadding
        )
        window.attributes = params
    }

    override fun applyCornerRadius(view: DialogLayout, color: Int, radius: Float) {
        with(view) {
            // The radii are x/y pairs in top-left, top-right, bottom-right, bottom-left order, so
            // only the top two corners get the radius.
            setCornerRadii(
                floatArrayOf(
                    radius, radius,
                    radius, radius,
                    0f, 0f,
                    0f, 0f
                )
            )
            val bg = GradientDrawable()
            bg.cornerRadius = radius
            bg.setColor(color)
            background = bg
        }
    }

    override fun focusFirstVisibleButton(dialog: AppDialog) {
        // Focus the negative action first, then the positive.
        val negative = dialog.getActionButton(WhichButton.NEGATIVE)
        if (negative.isVisible()) {
            // Posting queues the focus request on the button's message queue instead of running it
            // inside this call.
            negative.post(FocusButtonRunnable(negative, 0))
            return
        }
        val positive = dialog.getActionButton(WhichButton.POSITIVE)
        if (positive.isVisible()) {
            positive.post(FocusButtonRunnable(positive, 1))
        }
    }

    override fun getThemeResource(isDarkMode: Boolean): Int {
        return if (isDarkMode) {
            R.style.MD_Dark
        } else {
            R.style.MD_Light
        }
    }
}
