/*
 * Groups four plan texts, keyed "payAsYouGo", "payUpFront", "freeTrial" and "standard", with a
 * "promos" object, each read through the nested plan types; unknown keys are ignored here and in
 * each nested type.
 */
package com.talreza.android.base.config.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class UpgradeWallPlansCopyConfig(
    @JsonProperty("payAsYouGo")
    val payAsYouGo: UpgradeWallPlan,
    @JsonProperty("payUpFront")
    val payUpFront: UpgradeWallPlan,
    @JsonProperty("freeTrial")
    val freeTrial: UpgradeWallPlan,
    @JsonProperty("standard")
    val standard: UpgradeWallPlan,
    @JsonProperty("promos")
    val promos: YearlyForthyNineDotNineNinePlan
)
