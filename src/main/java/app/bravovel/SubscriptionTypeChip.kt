/*
 * A Material Chip built on a context themed through ThemeHelper from a style attribute and a style
 * resource, with null XML attributes; each instance gets a generated view id when created.
 */
package app.bravovel

import android.content.Context
import android.widget.CheckBox

import com.google.android.material.chip.Chip
import com.talreza.android.R
import theme.ThemeHelper

internal class SubscriptionTypeChip @JvmOverloads constructor(
    context: Context,
    defStyleAttr: Int = R.attr.urbanAirshipBravoVelSubscriptionTypeChipStyle
) : Chip(
    ThemeHelper.createThemedContext(context, null, defStyleAttr, R.style.UrbanAirship_BravoVel_Item_Widget_SubscriptionTypeChip,),
    null,
    defStyleAttr,
) {

    init {
        id = CheckBox.generateViewId()
    }
}
