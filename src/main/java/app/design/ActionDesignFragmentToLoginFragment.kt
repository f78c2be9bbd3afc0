/*
 * Describes navigation from the design screen to login, carrying a sign-up flag and optional
 * analytics data; getArguments writes them under "signUp" and "postActionAnalytics", and equality
 * and hash use both fields.
 */
package app.design

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talreza.android.R
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics
import java.io.Serializable

class ActionDesignFragmentToLoginFragment(
  val signUp: Boolean,
  val postActionAnalytics: PostActionAnalytics?,
) : NavDirections {

  override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("signUp", this.signUp)
      // The choice between Parcelable and Serializable depends only on the PostActionAnalytics
      // class, not the value, so a null value is still stored under its key, and a class
      // implementing neither throws even when the value is null.
      if (Parcelable::class.java.isAssignableFrom(PostActionAnalytics::class.java)) {
        result.putParcelable("postActionAnalytics", this.postActionAnalytics as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(PostActionAnalytics::class.java)) {
        result.putSerializable("postActionAnalytics", this.postActionAnalytics as Serializable?)
      } else {
        throw UnsupportedOperationException(PostActionAnalytics::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun getActionId(): Int = R.id.action_DesignFragment_to_LoginFragment

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionDesignFragmentToLoginFragment) return false
    if (signUp != other.signUp) return false
    if (postActionAnalytics != other.postActionAnalytics) return false
    return true
  }

  override fun hashCode(): Int {
    // The flag maps to 1 or 0 and a null analytics value to 0, so signUp true with no analytics
    // hashes to 31.
    var result = if (signUp) 1 else 0
    result = 31 * result + (postActionAnalytics?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return buildString {
      append("ActionDesignFragmentToLoginFragment(signUp=")
      append(signUp)
      append(", postActionAnalytics=")
      append(postActionAnalytics)
      append(')')
    }
  }
}
