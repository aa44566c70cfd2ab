/*
 * Named TypeReference for the TokenRepository that TierRepository receives as its second argument.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class TierRepositoryTokenRepositoryType : TypeReference<Architecture.TokenRepository>()
