package app.location

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics2.AnalyticsHandler
import app.analytics.event.NavigationEvent
import app.editor.util.asMutableLiveData
import app.livedata.setIfChanged
import app.support.core.SupportCore
import app.support.delegate.UnreadCountDelegate
import app.support.delegate.UnreadCountListener
import app.support.dispatch.DispatchTask
import app.support.dispatch.FlushTask
import app.support.dispatch.HandlerTaskDispatcher
import app.support.dispatch.TaskDispatchers
import app.support.sdk.SdkRegistry
import app.support.search.ListenerAssigner
import app.support.search.ShowConversationTask
import app.support.search.ShowFaqsTask
import app.support.search.SupportOptions

class ContactUsLauncherImpl constructor(
    private val supportBridge: AnalyticsHandler
) : ContactUsLauncher {

    /**
     * Exposed as read-only LiveData; only this class writes to it, through asMutableLiveData.
     */
    private val unreadCount: LiveData<Int> = MutableLiveData<Int>()

    init {
        // -1 marks that the support SDK is not installed
        unreadCount.asMutableLiveData().setIfChanged(
            if (!SdkRegistry.isInstalled()) {
                -1
            } else {
                // The cast assumes the installed SDK uses a HandlerTaskDispatcher; any other
                // dispatcher type throws ClassCastException here.
                val dispatcher = TaskDispatchers.instance as HandlerTaskDispatcher
                dispatcher.execute(FlushTask(dispatcher))
                (SdkRegistry.core as SupportCore).controller().unreadCount()
            }
        )
        val listener = object : UnreadCountListener {
            override fun onUnreadCountChanged(unreadMessagesCount: Int) {
                unreadCount.asMutableLiveData().setIfChanged(unreadMessagesCount)
            }

            override fun onUnreadCountCleared() {
                unreadCount.asMutableLiveData().setIfChanged(0)
            }
        }
        // Registration is posted to the handler, so it runs after init returns. Without the SDK no
        // listener is registered and the count stays at -1.
        val delegate = UnreadCountDelegate(listener)
        if (SdkRegistry.isInstalled()) {
            val dispatcher = TaskDispatchers.instance
            (dispatcher as HandlerTaskDispatcher).handler.post(ListenerAssigner(delegate))
        }
    }

    /**
     * Uses the same options as openContactUs, except showConversationInfoScreen is true. The
     * navigation event is tracked even when the SDK is missing and nothing opens.
     */
    override fun openConversation(activity: Activity) {
        val enableContactUs = SupportOptions.EnableContactUs.DEFAULT_MODE
        val options: HashMap<String, Any?> = HashMap()
        val config: MutableMap<String, Any?> = HashMap()
        config["enableContactUs"] = enableContactUs
        config["gotoConversationAfterContactUs"] = false
        config["requireEmail"] = false
        config["hideNameAndEmail"] = false
        config["enableFullPrivacy"] = false
        config["showSearchOnNewConversation"] = false
        config["showConversationResolutionQuestion"] = false
        config["showConversationInfoScreen"] = true
        config["enableTypingIndicator"] = false
        // options receives a copy of config's entries, so changing config afterwards would not
        // reach the posted task.
        options.putAll(config)
        if (SdkRegistry.isInstalled()) {
            val dispatcher = TaskDispatchers.instance as HandlerTaskDispatcher
            dispatcher.handler.post(DispatchTask(dispatcher, ShowConversationTask(activity, options)))
        }
        supportBridge.trackEvent(NavigationEvent.NavigationSelected(NavigationEvent.Destination.ContactUsDestination))
    }

    /**
     * Opens the FAQ screen with showConversationInfoScreen false. As in openConversation, the
     * event is tracked even without the SDK.
     */
    override fun openContactUs(activity: Activity) {
        val enableContactUs = SupportOptions.EnableContactUs.DEFAULT_MODE
        val options: HashMap<String, Any?> = HashMap()
        val config: MutableMap<String, Any?> = HashMap()
        config["enableContactUs"] = enableContactUs
        config["gotoConversationAfterContactUs"] = false
        config["requireEmail"] = false
        config["hideNameAndEmail"] = false
        config["enableFullPrivacy"] = false
        config["showSearchOnNewConversation"] = false
        config["showConversationResolutionQuestion"] = false
        config["showConversationInfoScreen"] = false
        config["enableTypingIndicator"] = false
        options.putAll(config)
        if (SdkRegistry.isInstalled()) {
            val dispatcher = TaskDispatchers.instance as HandlerTaskDispatcher
            dispatcher.handler.post(DispatchTask(dispatcher, ShowFaqsTask(activity, options)))
        }
        supportBridge.trackEvent(NavigationEvent.NavigationSelected(NavigationEvent.Destination.FaqDestination))
    }

    override fun getUnreadCount(): LiveData<Int> {
        return unreadCount
    }

}
