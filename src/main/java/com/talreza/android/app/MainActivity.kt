/*
 * Sets up the main screen. It inflates the bound layout, updates the first-launch flags and locks
 * portrait where required. It then wires bottom navigation and the action bar to the nav
 * controller and hooks up the help button and unread badge. Last, it requests a subscription offer
 * and fires the post-purchase review trigger. The view model supplies the prefs, review manager
 * and subscription delegate that the activity reads.
 */
package com.talreza.android.app

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import app.actions.ActionListener
import app.base.BaseActivity
import app.base.LiveDataObserver
import app.base.MainClickListener
import app.base.NavigationListener
import util.logInfo
import app.extensions.getNavController
import app.review.ReviewTrigger
import javax.inject.Inject
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talreza.android.R
import appbinding.ActivityMainBinding
import ui.display.ScreenUtils

class MainActivity : BaseActivity() {

    companion object {
        private const val INITIAL_STATE = 0
    }

    private val mainViewModel by viewModels<MainViewModel>()

    @Inject
    lateinit var navigation: ActionListener

    /**
     * Lazy, so the nav host lookup first happens inside onCreate, after setContentView has
     * inflated the layout.
     */
    val navController by lazy {
        getNavController(R.id.nav_host_fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityMainBinding>(this, R.layout.activity_main)
        setToolbar(binding.toolbar)

        mainViewModel.run {
            // Only the first matching branch runs, so on a launch where isFirstLaunchEver is true
            // the flag is set and clearFirstLaunch is not called.
            when {
                appPreferences.isFirstLaunchEver() -> {
                    appPreferences.setFirstLaunch()
                }

                appPreferences.isFirstLaunch() -> {
                    appPreferences.clearFirstLaunch()
                }
            }
        }

        if (ScreenUtils.isPortraitOnly(resources)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }

        navController.run {
            val navView: BottomNavigationView = findViewById(R.id.nav_view)
            NavigationUI.setupWithNavController(navView, this)
            binding.contentMainInclude.run {
                helpshipButton.setOnClickListener(MainClickListener(this@MainActivity, 0))
                // Inside these nested run blocks this is the badge view, so the badge itself is
                // passed to the unread-count observer.
                helpshipBadgeUnreadMessages.run {
                    setOnClickListener(MainClickListener(this@MainActivity, 1))
                    mainViewModel.getUnreadCount().observe(this@MainActivity, LiveDataObserver(this))
                }
            }

            // Every bottom-nav item id is treated as top-level; e.g. four menu items give four
            // destinations that show no Up arrow.
            val topLevelDestinationSet = (0 until navView.menu.size())
                .map { navView.menu.getItem(it).itemId }
                .toSet()

            // When the nav controller cannot navigate up, the fallback returns false, so Up is
            // reported as not handled.
            val appBarConfig = AppBarConfiguration(
                topLevelDestinationIds = topLevelDestinationSet,
                fallbackOnNavigateUpListener = { false }
            )

            // Here this is the nav controller, since the call sits inside navController.run.
            NavigationUI.setupActionBarWithNavController(this@MainActivity, this, appBarConfig)
            addOnDestinationChangedListener(NavigationListener(binding))

            mainViewModel.offerSubscriptionDelegate.navigationEvents.observe(this@MainActivity, LiveDataObserver(this@MainActivity))
        }

        mainViewModel.run {
            logInfo("Intend offering subscription")
            // offerPending is passed with its current value; the launch trigger that follows
            // decides from the last-session purchase flag.
            offerSubscriptionDelegate.onSubscriptionRequired(offerPending)
            reviewAlertManager.onTrigger(ReviewTrigger.LAUNCH_AFTER_SUBSCRIPTION_PURCHASED)
        }
    }

    fun getViewModel(): MainViewModel = mainViewModel

    override fun onDestroy() {
        super.onDestroy()
    }
}
