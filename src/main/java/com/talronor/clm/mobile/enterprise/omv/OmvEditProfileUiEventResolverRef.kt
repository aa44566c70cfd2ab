/*
 * Kodein token for the UiEventResolver factory that the edit-profile presenter feeds its view.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class OmvEditProfileUiEventResolverRef :
    TypeReference<@JvmSuppressWildcards Architecture.UiEventResolver>()
