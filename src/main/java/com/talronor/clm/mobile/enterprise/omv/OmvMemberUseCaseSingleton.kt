/*
 * Constructs OmvMemberUseCase in a no-argument Kodein binding from container-resolved
 * collaborators.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.member.domain.OmvMemberUseCase
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/**
 * Every dependency resolves by its inferred parameter type except updateIdentifiersForced, which
 * needs the MemberContract.UPDATE_IDENTIFIERS_FORCED tag to select its binding.
 */
internal val omvMemberUseCaseSingleton: NoArgBindingKodein.() -> OmvMemberUseCase = {
    OmvMemberUseCase(
        errorHandler = instance(),
        repository = instance(),
        updateIdentifiersForced = instance(MemberContract.UPDATE_IDENTIFIERS_FORCED),
        schedulerApplier = instance(),
        applicationState = instance(),
        synchronizationUseCase = instance(),
        synchronizationInterval = instance()
    )
}
