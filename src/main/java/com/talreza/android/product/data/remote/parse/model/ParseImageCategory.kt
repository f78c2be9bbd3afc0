/*
 * Parse object for the Category class whose columns are exposed as delegated properties and
 * converted into local ProductCategory models. toProductCategory picks the subclass from the
 * optional texture flag. It copies objectId, the timestamps, name and sort order, the thumb file's
 * URL, the parent's objectId and billing.
 */
package com.talreza.android.product.data.remote.parse.model

import com.talreza.android.product.data.local.model.CoverProductCategory
import com.talreza.android.product.data.local.model.ImageProductCategory
import com.talreza.android.product.data.local.model.ProductCategory
import com.parse.ParseClassName
import com.parse.ParseFile
import com.parse.ParseObject
import com.parse.ktx.delegates.ParseDelegate
import com.parse.ktx.delegates.SafeParseDelegate

@ParseClassName("Category")
class ParseImageCategory : ParseObject() {

    var name: String by ParseDelegate<String>(null)

    var thumb: ParseFile by ParseDelegate<ParseFile>(null)

    var sortOrder: Int by ParseDelegate<Int>(null)

    var parent: ParseImageCategory? by SafeParseDelegate<ParseImageCategory>(null)

    var texture: Boolean? by SafeParseDelegate<Boolean>(null)

    var billing: String? by SafeParseDelegate<String>(null)

    // Categories flagged as texture map to cover categories, all others to image categories.
    fun toProductCategory(): ProductCategory {
        // A null texture counts as false, so categories without that column become
        // ImageProductCategory.
        return if (texture == true) {
            CoverProductCategory(
                objectId, createdAt, updatedAt, name, sortOrder,
                thumb.url, parent?.objectId, billing
            )
        } else {
            ImageProductCategory(
                objectId, createdAt, updatedAt, name, sortOrder,
                thumb.url, parent?.objectId, billing
            )
        }
    }
}
