/*
 * Assembles a MemberUseCase from the Kodein container. Each call makes a new instance from five
 * looked-up dependencies: error handler, member repository, a tagged Completable, scheduler
 * applier and application state.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.member.domain.MemberUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import io.reactivex.Completable

internal object MemberUseCaseProvider: (NoArgBindingKodein) -> MemberUseCase {
    /**
     * The Completable is looked up by the MemberContract.UPDATE_IDENTIFIERS_FORCED tag, so an
     * untagged Completable binding won't satisfy it. The arguments are positional and must stay in
     * MemberUseCase's constructor order.
     */
    override operator fun invoke(provider: NoArgBindingKodein ): MemberUseCase =
        MemberUseCase(
            provider.instance<Architecture.ErrorHandler>(),
            provider.instance<MemberContract.MemberRepository>(),
            provider.instance<Completable>(MemberContract.UPDATE_IDENTIFIERS_FORCED),
            provider.instance<Architecture.SchedulerApplier>(),
            provider.instance<ApplicationContract.ApplicationState>()
        )
}
