/*
 * Holds one benefit's title and subtitle; Jackson skips unknown JSON fields.
 */
package com.talreza.android.base.config

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class SubscriptionBenefits(
    val title: String,
    val subtitle: String
)
