/*
 * Maps the Parse Design class onto Kotlin properties through delegates and converts a fetched
 * object into the local Design model. toDesign turns attached files into their URLs and fills in
 * defaults for absent optional fields.
 */
package com.talreza.android.design.data.remote.parse.model

import com.talreza.android.design.data.local.model.Design
import com.talreza.android.design.data.local.model.DesignType
import com.parse.ParseClassName
import com.parse.ParseFile
import com.parse.ParseObject
import com.parse.ktx.delegates.ParseDelegate
import com.parse.ktx.delegates.SafeParseDelegate
import java.util.Date

@ParseClassName("Design")
class ParseDesignModel : ParseObject() {
    var type by ParseDelegate<String>(null)
    var name by ParseDelegate<String>(null)
    var thumb by SafeParseDelegate<ParseFile>(null)
    var image by SafeParseDelegate<ParseFile>(null)
    var objectCount by SafeParseDelegate<Int>(null)
    var deviceCreatedAt by ParseDelegate<Date>(null)
    var deviceUpdatedAt by ParseDelegate<Date>(null)
    var designData by SafeParseDelegate<ParseFile>(null)
    var deleted by SafeParseDelegate<Boolean>(null)

    // Builds an unsynced local copy; the local id and user are left empty
    fun toDesign(): Design {
        // Missing values get defaults: an unknown type string becomes NONE, no count becomes 0, no
        // data file becomes an empty string rather than null, and no deleted flag becomes false.
        // As a result, designs built here always carry a non-null deleted.
        return Design(
            id = 0L,
            userId = "",
            objectId = objectId,
            type = DesignType.fromValue(type),
            name = name,
            thumbUrl = thumb?.url,
            imageUrl = image?.url,
            objectCount = objectCount ?: 0,
            designData = designData?.url ?: "",
            localDesignData = null,
            deviceCreatedAt = deviceCreatedAt,
            deviceUpdatedAt = deviceUpdatedAt,
            synced = false,
            deleted = deleted ?: false,
            createdAt = createdAt,
            updatedAt = updatedAt,
        )
    }
}
