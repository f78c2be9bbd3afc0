/*
 * Holds a subscription offer's title, version, benefit list and plan list as parsed by Jackson,
 * ignoring unknown JSON keys.
 */
package com.talreza.android.base.config

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class SubscriptionConfig(
    val title: String,
    val version: String,
    val benefits: List<SubscriptionBenefits>,
    val plans: List<SubscriptionPlan>
)
