/*
 * Sealed parcelable base, so header node kinds form a closed set.
 */
package com.talreza.android.product.data.local.model

import android.os.Parcelable

sealed class CategoryHeaderNode : Parcelable
