package com.talreza.android.editor.impl.ui.tool.color

/** The colour tool's slider kinds, as the colour handlers and view model name them. */
typealias ColorFilterType = ColorChannel
