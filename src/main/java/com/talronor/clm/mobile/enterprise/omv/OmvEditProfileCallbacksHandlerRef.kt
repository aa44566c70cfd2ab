/*
 * Kodein token for the CLMCallbacksHandler binding that the edit-profile presenter resolves
 * without a tag.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class OmvEditProfileCallbacksHandlerRef :
    TypeReference<@JvmSuppressWildcards Architecture.CLMCallbacksHandler>()
