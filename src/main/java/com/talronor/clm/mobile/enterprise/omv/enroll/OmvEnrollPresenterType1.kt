/*
 * Kodein type token capturing the full OmvBuildConfig type for binding lookup.
 */
package com.talronor.clm.mobile.enterprise.omv.enroll

import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.github.salomonbrys.kodein.TypeReference

class OmvEnrollPresenterType1 : TypeReference<OmvBuildConfig>() {
}
