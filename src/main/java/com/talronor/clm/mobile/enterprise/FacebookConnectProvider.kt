/*
 * Kodein provider that looks up the social use case from the binding context and returns its
 * connect request for the Facebook delegate's domain as a Maybe, without subscribing to it.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.social.SocialContract
import com.talronor.clm.mobileapp.social_facebook.FacebookSocialDelegate
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import io.reactivex.Maybe
import kotlin.jvm.functions.Function1

internal object FacebookConnectProvider : Function1<NoArgBindingKodein, Maybe<Any>> {
            /**
             * The use case is looked up on every invoke, and Kodein throws if no SocialUseCase
             * binding exists; subscription and error handling are left to the caller.
             */
            override fun invoke(it: NoArgBindingKodein): Maybe<Any> {
                // Connects using FacebookSocialDelegate.DOMAIN, so changing that constant changes
                // the key sent here too.
                return it.instance<SocialContract.SocialUseCase>().connectWithSocial(FacebookSocialDelegate.DOMAIN)
            }
        }
