/*
 * A visible flag and text for a plan's tag, nested inside SubscriptionPlan's JSON.
 */
package com.talreza.android.base.config

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SubscriptionTag(
    @JsonProperty("visible") val visible: Boolean,
    @JsonProperty("text") val text: String
)
