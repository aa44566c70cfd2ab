/*
 * Kodein provider that resolves SocialUseCase on each call and calls login with the literal "A"
 * and a null second argument.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.social.SocialContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import io.reactivex.Maybe
import kotlin.jvm.functions.Function1

internal object GoogleLoginProvider : Function1<NoArgBindingKodein, Maybe<Any>> {
            override fun invoke(it: NoArgBindingKodein): Maybe<Any> {
                return it.instance<SocialContract.SocialUseCase>().login("A", null)
            }
        }
