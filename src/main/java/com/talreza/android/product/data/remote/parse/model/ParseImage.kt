/*
 * Parse object mapped to the Image class that exposes its columns as Kotlin properties through
 * delegates. Apart from sortOrder, the ParseDelegate-backed fields are typed non-null, while
 * category and billing use SafeParseDelegate and are nullable.
 */
package com.talreza.android.product.data.remote.parse.model

import com.parse.ParseClassName
import com.parse.ParseFile
import com.parse.ParseObject
import com.parse.ktx.delegates.ParseDelegate
import com.parse.ktx.delegates.SafeParseDelegate

@ParseClassName("Image")
class ParseImage : ParseObject() {

    var name: String by ParseDelegate<String>(null)

    var description: String by ParseDelegate<String>(null)

    var sortOrder: Int? by ParseDelegate<Int?>(null)

    var thumb: ParseFile by ParseDelegate<ParseFile>(null)

    var image: ParseFile by ParseDelegate<ParseFile>(null)

    var category: ParseImageCategory? by SafeParseDelegate<ParseImageCategory>(null)

    var billing: String? by SafeParseDelegate<String>(null)
}
