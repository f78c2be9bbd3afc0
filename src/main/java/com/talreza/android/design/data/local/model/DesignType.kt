/*
 * Lists the design types with their string values, and fromValue maps a string back, returning
 * NONE when nothing matches.
 */
package com.talreza.android.design.data.local.model

import androidx.annotation.Keep

@Keep
enum class DesignType(val value: String) {
    TWO_DEE("2d"),
    AR_IOS("ar-ios"),
    NONE("none");
    companion object {
        fun fromValue(value: String): DesignType = values().firstOrNull { it.value == value } ?: NONE
    }
}
