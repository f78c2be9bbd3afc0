/*
 * Jackson model of a billing method plus string-to-string features; unknown JSON keys are ignored
 * rather than failing parsing.
 */
package com.talreza.android.subscription.feature.remote.config.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BillingConfig(
    @JsonProperty("method")
    val method: BillingMethod,
    @JsonProperty("features")
    val features: Map<String, String>,
)
