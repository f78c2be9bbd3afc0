/*
 * Maps one plan's "title", "subtitle" and "cta" JSON strings; the plan-copy and promo types reuse
 * this shape for their entries.
 */
package com.talreza.android.base.config.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class UpgradeWallPlan(
    @JsonProperty("title")
    val title: String,
    @JsonProperty("subtitle")
    val subtitle: String,
    @JsonProperty("cta")
    val cta: String
)
