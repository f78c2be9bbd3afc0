/*
 * Jackson type token used to parse the "home" config into HireProBannerConfig.
 */
package config.service

import com.fasterxml.jackson.core.type.TypeReference
import com.talreza.android.base.config.HireProBannerConfig

class HireProBannerConfigTypeReference : TypeReference<HireProBannerConfig>()
