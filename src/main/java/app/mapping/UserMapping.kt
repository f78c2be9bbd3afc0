/*
 * Gives ParseUser an extension form of AppUtils.toUserInfo for Kotlin callers.
 */
package app.mapping

import app.support.AppUtils
import com.parse.ParseUser

fun ParseUser.toUserInfo() = AppUtils.toUserInfo(this)
