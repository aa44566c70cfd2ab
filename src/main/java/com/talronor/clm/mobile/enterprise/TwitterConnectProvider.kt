/*
 * Resolves SocialContract.SocialUseCase from the container and returns the Maybe from
 * connectWithSocial with key "T". That Maybe is passed on unchanged, so its value, empty
 * completion or error reaches the caller.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.social.SocialContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import io.reactivex.Maybe
import kotlin.jvm.functions.Function1

internal object TwitterConnectProvider : Function1<NoArgBindingKodein, Maybe<Any>> {
            override fun invoke(it: NoArgBindingKodein): Maybe<Any> {
                return it.instance<SocialContract.SocialUseCase>().connectWithSocial("T")
            }
        }
