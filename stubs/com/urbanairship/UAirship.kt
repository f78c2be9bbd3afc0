// Stand-in for the Airship SDK core (urbanairship-core isn't served, and it needs its servers): keeps the contact,
// channel attributes, the tracked events/screens and the enabled privacy features in memory.
package com.urbanairship

import android.content.Context
import androidx.startup.Initializer
import com.urbanairship.analytics.CustomEvent
import com.urbanairship.contacts.EmailRegistrationOptions

class Contact internal constructor() {
    var namedUserId: String? = null
        private set
    val emails = mutableMapOf<String, EmailRegistrationOptions>()

    /**
     * There is no privacy check here, unlike Analytics in this stub, whereas Airship ignores
     * contact calls while FEATURE_CONTACTS is disabled.
     */
    fun identify(externalId: String) { namedUserId = externalId }
    fun reset() { namedUserId = null; emails.clear() }
    fun registerEmail(address: String, options: EmailRegistrationOptions) { emails[address] = options }
}

class Analytics internal constructor(private val privacy: PrivacyManager) {
    val events = mutableListOf<CustomEvent>()
    val screens = mutableListOf<String?>()

    fun addEvent(event: CustomEvent) { if (privacy.isEnabled(PrivacyManager.FEATURE_ANALYTICS)) events += event }
    fun trackScreen(screen: String?) { if (privacy.isEnabled(PrivacyManager.FEATURE_ANALYTICS)) screens += screen }
}

class AirshipChannel internal constructor() {
    val attributes = mutableMapOf<String, String>()

    fun editAttributes() = AttributeEditor(attributes)

    class AttributeEditor internal constructor(private val target: MutableMap<String, String>) {
        private val pending = linkedMapOf<String, String>()
        fun setAttribute(key: String, value: String) = apply { pending[key] = value }
        // Edits are stored even when FEATURE_TAGS_AND_ATTRIBUTES is disabled, whereas Airship
        // drops attribute edits in that case.
        fun apply() { target.putAll(pending) }
    }
}

class PrivacyManager internal constructor() {
    private val enabled = mutableSetOf(FEATURE_ANALYTICS, FEATURE_TAGS_AND_ATTRIBUTES, FEATURE_CONTACTS)

    fun enable(vararg features: Int) { enabled += features.toList() }
    fun disable(vararg features: Int) { enabled -= features.toSet() }
    fun isEnabled(feature: Int) = feature in enabled

    companion object {
        const val FEATURE_ANALYTICS = 16
        const val FEATURE_TAGS_AND_ATTRIBUTES = 64
        const val FEATURE_CONTACTS = 128
    }
}

class UAirship private constructor(val applicationContext: Context) {
    val privacyManager = PrivacyManager()
    val analytics = Analytics(privacyManager)
    val contact = Contact()
    val channel = AirshipChannel()

    companion object {
        private var instance: UAirship? = null

        @JvmStatic
        fun takeOff(context: Context) { instance = UAirship(context.applicationContext ?: context) }

        @JvmStatic
        fun shared(): UAirship = instance ?: throw IllegalStateException("Take off must be called before shared()")
    }
}

/** androidx.startup entry that takes off Airship, as the SDK's own initializer does. */
class AirshipInitializer : Initializer<Boolean> {
    override fun create(context: Context): Boolean {
        UAirship.takeOff(context)
        return true
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
