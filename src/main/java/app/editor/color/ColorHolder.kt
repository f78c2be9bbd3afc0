package app.editor.color

import com.talreza.android.editor.impl.ui.tool.color.ColorToolBottomSheetFragment

/**
 * Hands the colour sheet to a slider touch listener; index tells the two holders apart.
 */
class ColorHolder(val fragment: ColorToolBottomSheetFragment, val index: Int)
