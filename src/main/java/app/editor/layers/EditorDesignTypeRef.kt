/*
 * Jackson type token for reading JSON into a RemoteEditorDesign.
 */
package app.editor.layers

import com.fasterxml.jackson.core.type.TypeReference
import com.talreza.android.editor.api.data.remote.model.twod.RemoteEditorDesign

class EditorDesignTypeRef : TypeReference<RemoteEditorDesign>()
