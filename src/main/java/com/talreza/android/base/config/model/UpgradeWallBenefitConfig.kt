/*
 * Maps a JSON object with "title" and "subtitle" strings to one benefit, ignoring any other keys
 * present.
 */
package com.talreza.android.base.config.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class UpgradeWallBenefitConfig(
    @JsonProperty("title")
    val title: String,
    @JsonProperty("subtitle")
    val subtitle: String
)
