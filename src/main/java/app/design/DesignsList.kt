package app.design

import app.editor.util.formatDate
import com.talreza.android.design.data.local.model.Design

/**
 * Represents items in a design list (banner or design item).
 * Used for RecyclerView.
 */
sealed class DesignListItem {

  /**
   * The banner defaults to Long.MIN_VALUE; design items take the design's own id.
   */
  abstract val id: Long

  /**
   * Represents a design item in the design list.
   *
   * @property id The ID of the design item.
   * @property formattedDate The formatted date of the design item.
   * @property design The design object associated with the design item.
   */
  data class DesignItem(val design: Design) : DesignListItem() {
    override val id: Long = design.id
    /**
     * Computed once when the item is built, as abbreviated month, day and four-digit year.
     */
    val formattedDate: String = formatDate(design.deviceCreatedAt, "MMM d, yyyy")
    val label: String = ""
  }

  /**
   * Represents a banner item in the design list.
   *
   * @property id The ID of the banner item.
   */
  data class BannerItem(override val id: Long = Long.MIN_VALUE) : DesignListItem()
}
