package app.location

import android.app.Activity
import androidx.lifecycle.LiveData

interface ContactUsLauncher {
    fun openConversation(activity: Activity)
    fun openContactUs(activity: Activity)
    /**
     * Unread support message count, observed as LiveData.
     */
    fun getUnreadCount(): LiveData<Int>
}
