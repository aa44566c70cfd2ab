/*
 * Kodein token for the edit-profile view model contract, requested with a Fragment argument by the
 * presenter factory.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.profile.OmvProfileContract
import com.github.salomonbrys.kodein.TypeReference

internal class OmvEditProfileViewModelRef :
    TypeReference<@JvmSuppressWildcards OmvProfileContract.OmvEditProfileViewModel>()
