/*
 * The editor view model picks one of these when sizing layouts.
 */
package com.talreza.android.product.ui

enum class Orientation {
    PORTRAIT, LANDSCAPE
}
