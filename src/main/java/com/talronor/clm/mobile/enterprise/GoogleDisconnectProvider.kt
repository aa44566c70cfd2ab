/*
 * Kodein provider that resolves SocialUseCase on each call and returns the Completable from its
 * disconnectFromSocial call.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.social.SocialContract
import com.talronor.clm.mobileapp.social_facebook.FacebookSocialDelegate
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import io.reactivex.Completable
import kotlin.jvm.functions.Function1

internal object GoogleDisconnectProvider : Function1<NoArgBindingKodein, Completable> {
            override fun invoke(it: NoArgBindingKodein): Completable {
                return it.instance<SocialContract.SocialUseCase>().disconnectFromSocial(FacebookSocialDelegate.DOMAIN)
            }
        }
