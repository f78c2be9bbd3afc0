@file:JvmName("EditorStateKt")

package com.talreza.android.editor.api.model

import analytics2.AnalyticsHandler

@Throws(IllegalStateException::class)
fun EditorState.reportUnexpectedState(metric: AnalyticsHandler) {
    // The exception is reported to metric, not thrown. Its message includes this state's
    // toString().
    metric.reportError(IllegalStateException("Unexpected state: $this"))
}

/** The drawing's path, or null when it is missing or has no commands. */
fun EditorState.Drawing.getNonEmptyPath(): EditorObjectPath? = path?.takeIf { it.commands.isNotEmpty() }
