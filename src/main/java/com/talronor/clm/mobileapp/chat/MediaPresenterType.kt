/*
 * Kodein token for MediaContract.MediaPresenter, which ChatPresenterFactory resolves untagged.
 */
package com.talronor.clm.mobileapp.chat

import com.talronor.clm.mobileapp.media.MediaContract
import com.github.salomonbrys.kodein.TypeReference

class MediaPresenterType: TypeReference<MediaContract.MediaPresenter>()
