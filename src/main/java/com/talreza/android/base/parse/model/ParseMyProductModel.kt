/*
 * Models a Parse "Contributions" row holding a user's product, and toMyProduct converts it into
 * the app's MyProduct. Device timestamps and the deleted and synced flags sit beside the server's
 * objectId, createdAt and updatedAt. Linked objects are reduced to their objectId and files to
 * their URL.
 */
package com.talreza.android.base.parse.model

import com.talreza.android.base.model.MyProduct
import com.parse.ParseClassName
import com.parse.ParseFile
import com.parse.ParseObject
import com.parse.ParseUser
import com.parse.ktx.delegates.ParseDelegate
import com.parse.ktx.delegates.SafeParseDelegate

import java.util.Date

@ParseClassName("Contributions")
class ParseMyProductModel: ParseObject() {
    var deviceCreatedAt: Date? by SafeParseDelegate()
    var deviceUpdatedAt: Date? by SafeParseDelegate()
    var deleted: Boolean? by SafeParseDelegate()
    var synced: Boolean? by SafeParseDelegate()

    var name: String? by ParseDelegate()
    var user: ParseUser by ParseDelegate()
    var description: String? by ParseDelegate()
    var category: ParseImageCategory? by SafeParseDelegate()
    var thumb: ParseFile? by SafeParseDelegate()
    var image: ParseFile? by SafeParseDelegate()
    // The property name is the Parse column key
    var original_image: ParseFile? by SafeParseDelegate()

    fun toMyProduct(): MyProduct {
        // Absent deleted or synced flags become false, and user is declared non-null and
        // dereferenced here, so a row without a user fails.
        return MyProduct(
            null,
            deviceCreatedAt,
            deviceUpdatedAt,
            deleted ?: false,
            synced ?: false,
            objectId,
            createdAt,
            updatedAt,
            user.objectId,
            name,
            description,
            category?.objectId,
            null,
            thumb?.url,
            image?.url,
            original_image?.url
        )
    }
}
