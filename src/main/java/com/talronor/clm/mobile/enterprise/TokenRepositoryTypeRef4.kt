/*
 * Fourth TokenRepository token; all four capture the identical interface type.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class TokenRepositoryTypeRef4: TypeReference<Architecture.TokenRepository>()
