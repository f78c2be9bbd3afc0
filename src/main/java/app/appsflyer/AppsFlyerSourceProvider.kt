/*
 * Gives access to the AttributionStore that AppsFlyer attribution data is written into.
 */
package app.appsflyer

import app.tracking.parse.AttributionStore

interface AppsFlyerSourceProvider {
    val appsFlyerDataSource: AttributionStore
}
