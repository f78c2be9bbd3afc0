/*
 * Jackson type token used to parse the "urls" config into ConfigUrls.
 */
package config.service

import com.fasterxml.jackson.core.type.TypeReference
import com.talreza.android.base.config.ConfigUrls

class ConfigUrlsTypeReference : TypeReference<ConfigUrls>()
