/*
 * Holds the texts and total-display flag for a subscription intro, bound from JSON; unknown fields
 * are ignored during deserialization.
 */
package com.talreza.android.base.config

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SubscriptionIntro(
    @JsonProperty("topText") val topText: String,
    @JsonProperty("buttonTitle") val buttonTitle: String,
    @JsonProperty("bottomText") val bottomText: String,
    @JsonProperty("showTotal") val showTotal: Boolean
)
