/*
 * Holds blog-related URLs read from JSON; unknown JSON fields are ignored rather than failing
 * deserialization.
 */
package com.talreza.android.base.config

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ConfigUrls(
    @JsonProperty("blog_rss") val blogRss: String,
    @JsonProperty("blog") val blogUrl: String
)
