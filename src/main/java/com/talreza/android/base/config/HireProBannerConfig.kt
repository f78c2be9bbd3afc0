/*
 * Holds the banner's visibility flag, title, description and URL, read from JSON fields prefixed
 * banner_hireapro_; extra JSON fields are ignored.
 */
package com.talreza.android.base.config

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class HireProBannerConfig(
    @JsonProperty("banner_hireapro_visible") val visible: Boolean,
    @JsonProperty("banner_hireapro_title") val title: String,
    @JsonProperty("banner_hireapro_description") val desc: String,
    @JsonProperty("banner_hireapro_url") val url: String
)
