/*
 * Third RestConfiguration token, same captured type as the other two.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.github.salomonbrys.kodein.TypeReference

class RestConfigurationTypeRef3: TypeReference<RestConfiguration>()
