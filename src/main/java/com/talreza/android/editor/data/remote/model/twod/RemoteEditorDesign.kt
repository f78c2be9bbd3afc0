/*
 * Holds a remotely fetched editor design, with its type, version and object data; Jackson ignores
 * any unknown JSON properties.
 */
package com.talreza.android.editor.data.remote.model.twod

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class RemoteEditorDesign(

    val type: String,

    val version: String,

    val data: RemoteEditorObjects
)
