/*
 * Starts the app by setting up Parse from string resources and initializing Firebase, then running
 * the base startup. After that it observes the whole process lifecycle. Notification suppression
 * is turned off while the app is in the foreground and turned on once it leaves.
 */
package com.talreza.android.app

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import javax.inject.Inject
import com.google.firebase.FirebaseApp
import com.parse.Parse
import com.talreza.android.R

import app.base.BaseApplication
import app.flags.FeatureFlags
import helpship.Helpship

class IScapeApplication: BaseApplication(), LifecycleObserver, DefaultLifecycleObserver {
    @Inject
    lateinit var helpship: Helpship

    override fun onCreate() {
        // The backend and the Firebase stand-ins are set up before anything injected can use them.
        Parse.initialize(Parse.Configuration.Builder(this)
            .applicationId(getString(R.string.parse_application_id))
            .server(getString(R.string.parse_server_url))
            .build())
        FirebaseApp.initializeApp(this)
        super<BaseApplication>.onCreate()
        // ProcessLifecycleOwner reports start and stop for the app as a whole rather than per
        // activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // Runs after super.onCreate, because reading the lateinit helpship before it is assigned
        // throws.
        helpship.register(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        FeatureFlags.suppressNotifications = false
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        FeatureFlags.suppressNotifications = true
    }
}
