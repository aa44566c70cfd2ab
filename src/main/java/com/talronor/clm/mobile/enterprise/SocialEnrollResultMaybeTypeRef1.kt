package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.presentation.SocialResultContract
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Maybe

/**
 * Keeps SocialEnrollResult as the Maybe argument. SocialEnrollResultMaybeTypeRef2 captures the same
 * type.
 */
class SocialEnrollResultMaybeTypeRef1 :
    TypeReference<Maybe<SocialResultContract.SocialEnrollResult>>() {
}
