package app.room.design

import com.talreza.android.design.data.local.model.Design
import com.talreza.android.design.data.local.model.DesignType
import java.util.Date

data class RoomDesign(
    val id: Long,
    val type: String,
    val name: String,
    val userId: String,
    val objectId: String?,
    val thumbUrl: String?,
    val imageUrl: String?,
    val deleted: Boolean,
    val synced: Boolean,
    val objectCount: Int,
    val designDataUrl: String?,
    val localDesignData: String?,
    val localCreatedAt: Date,
    val localUpdatedAt: Date,
    val createdAt: Date,
    val updatedAt: Date
) {
    /**
     * The stored type string goes back through DesignType.fromValue; every other field is copied
     * unchanged, so a field added to either class must also be passed along here.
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
        designDataUrl = designDataUrl,
        localDesignData = localDesignData,
        localCreatedAt = localCreatedAt,
        localUpdatedAt = localUpdatedAt,
        synced = synced,
        deleted = deleted,
        createdAt = createdAt,
        updatedAt = updatedAt
    )
}
