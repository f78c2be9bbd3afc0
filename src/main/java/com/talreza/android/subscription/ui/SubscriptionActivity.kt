/*
 * Hosts the subscription screen by inflating its layout after the base activity's own creation
 * steps have run.
 */
package com.talreza.android.subscription.ui

import android.os.Bundle
import com.talreza.android.R
import paywall.BaseSubscriptionActivity

class SubscriptionActivity : BaseSubscriptionActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription)
    }
}
