/*
 * Describes one subscription plan from JSON: visibility, a tag, a title, a product identifier, and
 * two nested intro variants for when an intro is available and when it isn't.
 */
package com.talreza.android.base.config

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SubscriptionPlan(
    @JsonProperty("visible") val visible: Boolean,
    @JsonProperty("tag") val tag: SubscriptionTag,
    @JsonProperty("title") val title: String,
    @JsonProperty("productIdentifier") val productIdentifier: String,
    @JsonProperty("introAvailable") val introAvailable: SubscriptionIntro,
    @JsonProperty("introUnavailable") val introUnavailable: SubscriptionIntro
)
