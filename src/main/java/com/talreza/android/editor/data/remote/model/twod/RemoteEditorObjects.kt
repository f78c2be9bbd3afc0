/*
 * Holds the list of editor objects from a response and ignores unknown JSON fields.
 */
package com.talreza.android.editor.data.remote.model.twod

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class RemoteEditorObjects(
    val objects: List<RemoteEditorObject>
)
