/*
 * Two-state network status that NewsViewModel receives from its connectivity service.
 */
package com.talreza.android.news.ui

enum class Availability {
    AVAILABLE,
    UNAVAILABLE,
}
