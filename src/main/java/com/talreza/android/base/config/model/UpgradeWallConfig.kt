/*
 * Maps a JSON object holding a "title" string and a "benefits" array, with each element read as a
 * benefit entry.
 */
package com.talreza.android.base.config.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class UpgradeWallConfig(
    @JsonProperty("title")
    val title: String,
    @JsonProperty("benefits")
    val benefits: List<UpgradeWallBenefitConfig>
)
