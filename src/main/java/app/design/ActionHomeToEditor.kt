/*
 * Describes navigation from the design screen to the editor activity. It carries the chosen image
 * Uri and the designsSize Long as bundle arguments under the keys image and designsSize.
 */
package app.design

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talreza.android.R
import java.io.Serializable

data class ActionDesignToImage(
    val image: Uri,
    val designsSize: Long
) : NavDirections {

    override fun getActionId(): Int = R.id.action_DesignFragment_to_EditorActivity

    @Suppress("UNCHECKED_CAST")
    override fun getArguments(): Bundle = Bundle().apply {
            // Uri implements Parcelable, so the first branch is the one taken, and the
            // Serializable and exception branches are not reached for this type.
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                putParcelable("image", this@ActionDesignToImage.image)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                putSerializable("image", this@ActionDesignToImage.image as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // designsSize is a primitive and is stored after the image, whichever branch was
            // taken.
            putLong("designsSize", this@ActionDesignToImage.designsSize)
        }

    override fun toString() =
        "ActionDesignFragmentToEditorActivity(image=$image, designsSize=$designsSize)"
}
