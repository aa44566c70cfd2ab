/*
 * Kodein token for the MediaProvider binding injected untagged into the edit-profile presenter.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.media.MediaContract
import com.github.salomonbrys.kodein.TypeReference

internal class OmvEditProfileMediaProviderRef : TypeReference<@JvmSuppressWildcards MediaContract.MediaProvider>()
