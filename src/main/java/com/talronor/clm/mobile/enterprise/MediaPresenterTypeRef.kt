/*
 * Kodein type token for the media presenter interface from MediaContract.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.media.MediaContract
import com.github.salomonbrys.kodein.TypeReference

class MediaPresenterTypeRef : TypeReference<MediaContract.MediaPresenter>()
