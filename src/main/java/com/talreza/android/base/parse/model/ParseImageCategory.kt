/*
 * Models a Parse "Category" row and converts it into the app's ProductCategory. It builds a
 * CoverProductCategory when texture is true and an ImageProductCategory when texture is false or
 * null. Both get the same fields, with parent reduced to its objectId.
 */
package com.talreza.android.base.parse.model

import com.talreza.android.base.model.CoverProductCategory
import com.talreza.android.base.model.ImageProductCategory
import com.talreza.android.base.model.ProductCategory
import com.parse.ParseClassName
import com.parse.ParseFile
import com.parse.ParseObject
import com.parse.ktx.delegates.ParseDelegate
import com.parse.ktx.delegates.SafeParseDelegate

@ParseClassName("Category")
class ParseImageCategory: ParseObject() {
    var name: String? by ParseDelegate()
    var thumb: ParseFile by ParseDelegate()
    var sortOrder: Int by ParseDelegate()
    var parent: ParseImageCategory? by SafeParseDelegate()
    var texture: Boolean? by SafeParseDelegate()
    var billing: String? by SafeParseDelegate()

    fun toProductCategory(): ProductCategory {
        // name!! throws when the row has no name, and thumb and sortOrder are declared non-null,
        // so they must be present too.
        return if (texture == true) {
            CoverProductCategory(
                objectId,
                createdAt,
                updatedAt,
                name!!,
                sortOrder,
                thumb.url,
                parent?.objectId,
                billing
            )
        } else {
            ImageProductCategory(
                objectId,
                createdAt,
                updatedAt,
                name!!,
                sortOrder,
                thumb.url,
                parent?.objectId,
                billing
            )
        }
    }
}
