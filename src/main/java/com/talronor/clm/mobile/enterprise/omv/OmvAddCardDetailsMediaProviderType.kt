/*
 * Kodein type token for MediaContract.MediaProvider, resolved by the add-card presenter factory.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.media.MediaContract
import com.github.salomonbrys.kodein.TypeReference

class OmvAddCardDetailsMediaProviderType : TypeReference<MediaContract.MediaProvider>()
