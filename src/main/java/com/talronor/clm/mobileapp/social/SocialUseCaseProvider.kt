/*
 * Builds a SocialUseCase from seven container dependencies, and the SocialContract.SocialUseCase
 * provider binding calls it on every retrieval. The login, connect and enroll tagged bindings all
 * come through here.
 */
package com.talronor.clm.mobileapp.social

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.RealmDataConfiguration
import com.talronor.clm.mobileapp.social.domain.SocialUseCase
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

/**
 * Object implemented NoArgBinding to create UseCase instance
 */
object SocialUseCaseProvider: (NoArgBindingKodein) -> SocialUseCase {

    override fun invoke(provider: NoArgBindingKodein): SocialUseCase {
        // Cast to KodeinAwareBase for instance(); any other receiver type throws
        // ClassCastException.
        val kodein = provider as KodeinAwareBase
        // SocialContract.SocialRepository is a provider binding, so each use case gets a new
        // repository; TokenRepository goes both here and into that repository.
        return SocialUseCase(
                kodein.instance<SocialContract.SocialDelegatesManager>(),
                kodein.instance<SocialContract.SocialRepository>(),
                kodein.instance<Architecture.ErrorHandler>(),
                kodein.instance<Architecture.SchedulerApplier>(),
                kodein.instance<ApplicationContract.ApplicationState>(),
                kodein.instance<RealmDataConfiguration>(),
                kodein.instance<Architecture.TokenRepository>())
    }
}
