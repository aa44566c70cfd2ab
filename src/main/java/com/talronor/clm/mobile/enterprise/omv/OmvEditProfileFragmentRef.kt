/*
 * Kodein token typing the Fragment handed to the edit-profile view model lookup.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

internal class OmvEditProfileFragmentRef : TypeReference<@JvmSuppressWildcards Fragment>()
