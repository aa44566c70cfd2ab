/*
 * Kodein provider that resolves SocialUseCase on each call and logs in with the Facebook
 * delegate's domain and a null second argument. It returns that Maybe typed as Any.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.social.SocialContract
import com.talronor.clm.mobileapp.social_facebook.FacebookSocialDelegate
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import io.reactivex.Maybe
import kotlin.jvm.functions.Function1

internal object FacebookLoginProvider : Function1<NoArgBindingKodein, Maybe<Any>> {
            override fun invoke(it: NoArgBindingKodein): Maybe<Any> {
                return it.instance<SocialContract.SocialUseCase>().login(FacebookSocialDelegate.DOMAIN, null)
            }
        }
