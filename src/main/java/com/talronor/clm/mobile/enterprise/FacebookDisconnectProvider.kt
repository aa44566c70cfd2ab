/*
 * Kodein provider that resolves the social use case and returns its disconnect request for the
 * Facebook delegate's domain, so callers see only completion or an error, never a value.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.social.SocialContract
import com.talronor.clm.mobileapp.social_facebook.FacebookSocialDelegate
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import io.reactivex.Completable
import kotlin.jvm.functions.Function1

/**
 * Declared internal, so only code in this module can hand this object to a binding; it holds no
 * state, so one shared instance serves every call.
 */
internal object FacebookDisconnectProvider : Function1<NoArgBindingKodein, Completable> {
            override fun invoke(it: NoArgBindingKodein): Completable {
                // Same call as GoogleDisconnectProvider: both disconnect from
                // FacebookSocialDelegate.DOMAIN and return the Completable unchanged.
                return it.instance<SocialContract.SocialUseCase>().disconnectFromSocial(FacebookSocialDelegate.DOMAIN)
            }
        }
