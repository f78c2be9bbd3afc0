/*
 * Follow-up kinds a PostAction carries, parcelled by constant name.
 */
package com.talreza.android.base.navigation.postAction

enum class PostActionType {
    LOGIN_ACCOUNT,
    SUBSCRIPTION
}
