/*
 * Resolves SocialContract.SocialUseCase and returns the Completable from disconnectFromSocial with
 * key "T". That Completable is passed on unchanged, so its completion or error is seen by the
 * subscriber.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.social.SocialContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import io.reactivex.Completable
import kotlin.jvm.functions.Function1

internal object TwitterDisconnectProvider : Function1<NoArgBindingKodein, Completable> {
            override fun invoke(it: NoArgBindingKodein): Completable {
                return it.instance<SocialContract.SocialUseCase>().disconnectFromSocial("T")
            }
        }
