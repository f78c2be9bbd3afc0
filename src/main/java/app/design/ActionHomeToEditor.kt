package app.design

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talreza.android.R
import java.io.Serializable

data class ActionHomeToEditor(
    val image: Uri,
    val designsSize: Long
) : NavDirections {

    override val actionId = R.id.action_HomeFragment_to_EditorActivity

    @Suppress("UNCHECKED_CAST")
    override val arguments
        get() = Bundle().apply {
            // android.net.Uri implements Parcelable, so this branch is the one taken.
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                putParcelable("image", this@ActionHomeToEditor.image)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                putSerializable("image", this@ActionHomeToEditor.image as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // The receiving screen reads values by these exact keys, so renaming a key here breaks
            // the hand-off.
            putLong("designsSize", this@ActionHomeToEditor.designsSize)
        }

    override fun toString() =
        "ActionHomeFragmentToEditorActivity(image=$image, designsSize=$designsSize)"
}
