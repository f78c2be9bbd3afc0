/*
 * Describes the navigation action from the home screen to the editor, packing the chosen image and
 * a size value into the argument Bundle under the keys the destination reads.
 */
package app.news

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talreza.android.R

data class ActionHomeFragmentToEditorActivity(
    val image: Uri,
    val designsSize: Long
) : NavDirections {
  override fun getActionId(): Int = R.id.action_HomeFragment_to_EditorActivity

  override fun getArguments(): Bundle {
      val result = Bundle()
      // Uri implements Parcelable, so this first branch is the one taken, and the other branches
      // only cover a type that does not.
      if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
        result.putParcelable("image", this.image as Parcelable)
      } else if (java.io.Serializable::class.java.isAssignableFrom(Uri::class.java)) {
        result.putSerializable("image", this.image as java.io.Serializable)
      } else {
        throw UnsupportedOperationException(Uri::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putLong("designsSize", this.designsSize)
      return result
    }
}
