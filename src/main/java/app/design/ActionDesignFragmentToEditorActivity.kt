/*
 * Describes navigation from the design screen to the editor: getActionId gives the action ID, and
 * getArguments packs the design and the design count into a Bundle under the keys "design" and
 * "designsSize". Equality, hash and text form cover both fields.
 */
package app.design

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talreza.android.R
import com.talreza.android.design.data.local.model.Design
import java.io.Serializable

class ActionDesignFragmentToEditorActivity(
  val design: Design,
  val designsSize: Long,
) : NavDirections {

  override fun getActionId(): Int = R.id.action_DesignFragment_to_EditorActivity

  override fun getArguments(): Bundle {
      val result = Bundle()
      // Parcelable is checked before Serializable; if Design implements neither, getArguments
      // throws instead of returning a Bundle without the design.
      if (Parcelable::class.java.isAssignableFrom(Design::class.java)) {
        result.putParcelable("design", design as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Design::class.java)) {
        result.putSerializable("design", design as Serializable)
      } else {
        throw UnsupportedOperationException(Design::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putLong("designsSize", this.designsSize)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionDesignFragmentToEditorActivity) return false
    if (design != other.design) return false
    if (designsSize != other.designsSize) return false
    return true
  }

  override fun hashCode(): Int {
    var result = design.hashCode()
    // For example, a design hash of 2 and a designsSize of 5 give 31 * 2 + 5 = 67.
    result = 31 * result + designsSize.hashCode()
    return result
  }

  override fun toString(): String {
    return buildString {
      append("ActionDesignFragmentToEditorActivity(design=")
      append(design)
      append(", designsSize=")
      append(designsSize)
      append(')')
    }
  }
}
