package converters

import androidx.room.TypeConverter
import java.util.Date

/**
 * Room's Date <-> epoch-millis converter; the application component takes it as a module too.
 * R8 merged the copies into classes told apart by [id]; every copy converts the same.
 */
class DateConverter(val id: Int) {

    @TypeConverter
    fun toDate(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun toTimestamp(date: Date?): Long? = date?.time
}
