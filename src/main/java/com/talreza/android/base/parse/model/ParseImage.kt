/*
 * Maps a Parse "Image" row to Kotlin properties, each read and written through a delegate keyed by
 * the property name, with category linking to a ParseImageCategory object.
 */
package com.talreza.android.base.parse.model

import com.parse.ParseClassName
import com.parse.ParseFile
import com.parse.ParseObject
import com.parse.ktx.delegates.ParseDelegate
import com.parse.ktx.delegates.SafeParseDelegate

@ParseClassName("Image")
class ParseImage : ParseObject() {
    var name: String? by ParseDelegate()
    var description: String? by ParseDelegate()
    var sortOrder: Int? by ParseDelegate()
    var thumb: ParseFile? by ParseDelegate()
    var image: ParseFile? by ParseDelegate()
    var category: ParseImageCategory? by SafeParseDelegate()
    var billing: String? by SafeParseDelegate()
}
