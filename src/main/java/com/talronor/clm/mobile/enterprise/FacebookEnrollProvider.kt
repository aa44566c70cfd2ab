/*
 * Kodein provider that resolves SocialUseCase on each call and starts enrollment for the Facebook
 * delegate's domain. It returns the use case's Maybe of the enrollment result as it is.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.presentation.SocialResultContract
import com.talronor.clm.mobileapp.social.SocialContract
import com.talronor.clm.mobileapp.social_facebook.FacebookSocialDelegate
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import io.reactivex.Maybe
import kotlin.jvm.functions.Function1

internal object FacebookEnrollProvider : Function1<NoArgBindingKodein, Maybe<SocialResultContract.SocialEnrollResult>> {
            override fun invoke(it: NoArgBindingKodein): Maybe<SocialResultContract.SocialEnrollResult> {
                return it.instance<SocialContract.SocialUseCase>().enroll(FacebookSocialDelegate.DOMAIN)
            }
        }
