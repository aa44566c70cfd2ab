/*
 * Kodein token for the MediaController binding injected untagged into the edit-profile presenter.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.media.MediaController
import com.github.salomonbrys.kodein.TypeReference

internal class OmvEditProfileMediaControllerRef : TypeReference<@JvmSuppressWildcards MediaController>()
