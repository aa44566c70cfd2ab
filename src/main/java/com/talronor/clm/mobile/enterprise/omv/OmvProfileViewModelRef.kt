/*
 * Kodein type token capturing the OmvProfileViewModel contract from OmvProfileContract without
 * wildcards.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.profile.OmvProfileContract
import com.github.salomonbrys.kodein.TypeReference

internal class OmvProfileViewModelRef :
    TypeReference<@JvmSuppressWildcards OmvProfileContract.OmvProfileViewModel>()
