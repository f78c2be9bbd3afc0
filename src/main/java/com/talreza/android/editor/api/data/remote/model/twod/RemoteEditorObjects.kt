/*
 * Jackson binding for a JSON body whose "objects" array becomes a list of RemoteEditorObject, with
 * other keys ignored.
 */
package com.talreza.android.editor.api.data.remote.model.twod

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class RemoteEditorObjects(
    @JsonProperty("objects") val objects: List<RemoteEditorObject>
)
