/*
 * Reads the "plans_android" JSON array into a list of strings; any other keys are ignored.
 */
package com.talreza.android.base.config.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class UpgradeWallPlansConfig(
    @JsonProperty("plans_android")
    val androidPlanList: List<String>
)
