/*
 * Rebuilds the 2D editor's navigation arguments from a Bundle. fromBundle reads each known key and
 * falls back to the same defaults the constructor declares when a key is missing. It returns one
 * immutable value object that holds the image, the design and the design count.
 */
package app.editor.ui

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.talreza.android.design.data.local.model.Design
import kotlin.jvm.JvmStatic

data class Editor2DFragmentArgs(
    val image: Uri? = null,
    val design: Design? = null,
    val designsSize: Long = 0,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): Editor2DFragmentArgs {
            var imageArg: Uri? = null
            // This is set before any get call, so that Parcelable entries such as Uri and Design
            // are unmarshalled with this class's loader.
            bundle.classLoader = Editor2DFragmentArgs::class.java.classLoader
            if (bundle.containsKey("image")) {
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
                    java.io.Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    // A key that is present but holds null gives null, the same result as an
                    // absent key.
                    imageArg = bundle.get("image") as Uri?
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            var designArg: Design? = null
            if (bundle.containsKey("design")) {
                if (Parcelable::class.java.isAssignableFrom(Design::class.java) ||
                    java.io.Serializable::class.java.isAssignableFrom(Design::class.java)) {
                    designArg = bundle.get("design") as Design?
                } else {
                    throw UnsupportedOperationException(Design::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return Editor2DFragmentArgs(
                imageArg,
                designArg,
                if (bundle.containsKey("designsSize")) bundle.getLong("designsSize") else 0L
            )
        }

    }
}
