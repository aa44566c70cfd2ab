/*
 * Resolves SocialContract.SocialUseCase and returns its enroll Maybe for key "T", typed as
 * SocialEnrollResult. That Maybe is passed on unchanged, so an empty result or an error goes
 * straight to whoever subscribes.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.presentation.SocialResultContract
import com.talronor.clm.mobileapp.social.SocialContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import io.reactivex.Maybe
import kotlin.jvm.functions.Function1

internal object TwitterEnrollProvider : Function1<NoArgBindingKodein, Maybe<SocialResultContract.SocialEnrollResult>> {
            override fun invoke(it: NoArgBindingKodein): Maybe<SocialResultContract.SocialEnrollResult> {
                return it.instance<SocialContract.SocialUseCase>().enroll("T")
            }
        }
