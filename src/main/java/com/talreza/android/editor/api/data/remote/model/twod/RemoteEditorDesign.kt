/*
 * Top-level Jackson model of a remote editor design: type and version strings plus the objects
 * under "data", with unknown JSON fields skipped.
 */
package com.talreza.android.editor.api.data.remote.model.twod

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class RemoteEditorDesign(
    @JsonProperty("type") val type: String,
    @JsonProperty("version") val version: String,
    @JsonProperty("data") val data: RemoteEditorObjects
)
