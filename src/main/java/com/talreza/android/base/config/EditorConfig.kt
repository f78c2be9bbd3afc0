/*
 * Maps the JSON "urls" object to a string map of video URLs.
 */
package com.talreza.android.base.config

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class EditorConfig(
    @JsonProperty("urls") val videoUrls: HashMap<String, String>
) {
    /**
     * Returns null when the key is absent.
     */
    fun videoUrl(key: String): String? {
        return videoUrls[key]
    }
}
