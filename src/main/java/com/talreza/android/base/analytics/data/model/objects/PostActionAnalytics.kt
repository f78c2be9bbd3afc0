package com.talreza.android.base.analytics.data.model.objects

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Feature and source that led to login or the paywall; travels as a navigation argument. */
@Parcelize
data class PostActionAnalytics(val feature: String? = null, val source: String? = null) : Parcelable
