/*
 * Reads the single plan stored under the literal JSON key "YEARLY_49.99"; other keys in that
 * object are ignored.
 */
package com.talreza.android.base.config.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class YearlyForthyNineDotNineNinePlan(
    @JsonProperty("YEARLY_49.99")
    val plan: UpgradeWallPlan
)
