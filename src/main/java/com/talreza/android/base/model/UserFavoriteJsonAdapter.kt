package com.talreza.android.base.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class UserFavoriteJsonAdapter(moshi: Moshi) {

    init {
        // Option order fixes each key's index: objectId is 0, favorited_at is 1.
        JsonReader.Options.of("objectId", "favorited_at")
        // Construction always fails once the key options are built.
        throw NullPointerException()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserFavorite)"
}
