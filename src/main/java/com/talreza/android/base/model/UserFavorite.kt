/*
 * Pairs an object id with a favoritedAt number; toString labels that number favorited_at.
 */
package com.talreza.android.base.model

data class UserFavorite (
    val objectId: String,
    val favoritedAt: Long
) {
    override fun toString(): String {
        return "UserFavorite(objectId=$objectId, favorited_at=$favoritedAt)"
    }
}
