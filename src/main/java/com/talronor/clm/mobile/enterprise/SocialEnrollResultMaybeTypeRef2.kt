package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.presentation.SocialResultContract
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Maybe

/**
 * Identical captured type to SocialEnrollResultMaybeTypeRef1: Maybe of SocialEnrollResult.
 */
class SocialEnrollResultMaybeTypeRef2 :
    TypeReference<Maybe<SocialResultContract.SocialEnrollResult>>() {
}
