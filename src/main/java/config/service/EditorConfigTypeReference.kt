/*
 * Jackson type token used to parse the "editor_tutorial" JSON into EditorConfig.
 */
package config.service

import com.fasterxml.jackson.core.type.TypeReference
import com.talreza.android.base.config.EditorConfig

class EditorConfigTypeReference : TypeReference<EditorConfig>()
