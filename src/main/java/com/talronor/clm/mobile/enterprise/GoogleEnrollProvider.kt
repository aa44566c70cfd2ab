/*
 * Kodein provider that resolves SocialUseCase on each call. It enrolls with the literal "A", in
 * the argument position where FacebookEnrollProvider passes its delegate's domain, and returns the
 * enrollment Maybe.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.presentation.SocialResultContract
import com.talronor.clm.mobileapp.social.SocialContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import io.reactivex.Maybe
import kotlin.jvm.functions.Function1

internal object GoogleEnrollProvider : Function1<NoArgBindingKodein, Maybe<SocialResultContract.SocialEnrollResult>> {
            override fun invoke(it: NoArgBindingKodein): Maybe<SocialResultContract.SocialEnrollResult> {
                return it.instance<SocialContract.SocialUseCase>().enroll("A")
            }
        }
