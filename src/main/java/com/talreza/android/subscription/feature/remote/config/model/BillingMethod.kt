/*
 * Billing methods parsed by Jackson from the @JsonProperty text; @Keep stops code shrinkers from
 * stripping the constants.
 */
package com.talreza.android.subscription.feature.remote.config.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
enum class BillingMethod(val value: String) {
    @JsonProperty("per_product")
    PER_PRODUCT("per_product"),
    @JsonProperty("layer_count")
    LAYER_COUNT("layer_count"),
}
