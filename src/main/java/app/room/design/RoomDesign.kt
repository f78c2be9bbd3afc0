package app.room.design

import com.talreza.android.design.data.local.model.Design
import com.talreza.android.design.data.local.model.DesignType
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "design")
data class RoomDesign(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val type: String,
    val name: String,
    val userId: String,
    val objectId: String?,
    val thumbUrl: String?,
    val imageUrl: String?,
    val deleted: Boolean,
    val synced: Boolean,
    val objectCount: Int,
    val designData: String?,
    val localDesignData: String?,
    val deviceCreatedAt: Date,
    val deviceUpdatedAt: Date,
    val createdAt: Date,
    val updatedAt: Date
) {
    /**
     * Copies each column one to one except type, which goes through DesignType.fromValue; the row
     * itself is left unchanged.
     */
    fun toDesign() = Design(
        id = id,
        userId = userId,
        objectId = objectId,
        type = DesignType.fromValue(type),
        name = name,
        imageUrl = imageUrl,
        thumbUrl = thumbUrl,
        objectCount = objectCount,
        designData = designData,
        localDesignData = localDesignData,
        deviceCreatedAt = deviceCreatedAt,
        deviceUpdatedAt = deviceUpdatedAt,
        synced = synced,
        deleted = deleted,
        createdAt = createdAt,
        updatedAt = updatedAt
    )
}
