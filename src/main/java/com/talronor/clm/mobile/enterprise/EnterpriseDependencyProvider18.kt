package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.presentation.SocialResultContract
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Maybe

/**
 * Identical captured type to EnterpriseDependencyProvider14: Maybe of SocialEnrollResult.
 */
class EnterpriseDependencyProvider18 :
    TypeReference<Maybe<SocialResultContract.SocialEnrollResult>>() {
}
