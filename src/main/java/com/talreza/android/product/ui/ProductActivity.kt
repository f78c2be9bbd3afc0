/*
 * Hosts the product navigation graph under a toolbar whose title comes from a string resource, and
 * wires that toolbar to the nav controller so its up arrow follows the back stack. When
 * up-navigation has nowhere to go, the activity closes itself. On destruction it reports a
 * navigation event with fixed database type and source values, then runs the base teardown.
 */
package com.talreza.android.product.ui

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import analytics2.AnalyticsHandler
import app.analytics.event.NavigationEvent
import app.extensions.getNavController
import com.talreza.android.R
import dagger.hilt.android.AndroidEntryPoint
import app.base.BaseActivity
import javax.inject.Inject

@AndroidEntryPoint
class ProductActivity : BaseActivity() {

    @Inject
    lateinit var metric: AnalyticsHandler

    /**
     * The toolbar's fallback listener set in onCreate also lands here, so an up press that the
     * superclass cannot handle finishes the activity, and false is still returned.
     */
    override fun onSupportNavigateUp(): Boolean {
        val handled = super.onSupportNavigateUp()
        if (!handled) this.finish()
        return handled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product)

        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar?.title = getString(R.string.choose_product)
        val navController = getNavController(R.id.nav_host_fragment)
        // An empty top-level set means every destination, the start one included, shows an up
        // arrow.
        val appBarConfiguration =
            AppBarConfiguration(
                topLevelDestinationIds = emptySet(),
                fallbackOnNavigateUpListener = this::onSupportNavigateUp,
            )

        findViewById<Toolbar>(R.id.toolbar).setupWithNavController(navController, appBarConfiguration)
    }

    /**
     * The event is sent before super.onDestroy so it is recorded while the injected handler is
     * still in use by this activity.
     */
    override fun onDestroy() {
        metric.trackEvent(
            NavigationEvent.NavigationOpened(
                NavigationEvent.Destination.ProductDatabaseDestination(
                    NavigationEvent.Destination.DatabaseType.TWO_D,
                    NavigationEvent.Destination.DatabaseSource.EDITOR,
                ),
            ),
        )
        super.onDestroy()
    }
}
