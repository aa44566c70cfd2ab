/*
 * Creates the member-get-member use case from four Kodein-bound dependencies: the error handler,
 * the repository, the scheduler applier and the application state.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.member_get_member.OmvMemberGetMemberContract
import com.talronor.clm.mobile.enterprise.omv.member_get_member.domain.OmvMemberGetMemberUseCase
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object OmvMemberGetMemberUseCaseFactory : (NoArgBindingKodein) -> OmvMemberGetMemberUseCase {
    /**
     * ApplicationState is looked up without a tag, so it receives whatever is bound to that plain
     * type. The two ApplicationState type tokens in this package capture the same type.
     */
    override fun invoke(binding: NoArgBindingKodein): OmvMemberGetMemberUseCase =
        OmvMemberGetMemberUseCase(
            binding.instance<Architecture.ErrorHandler>(),
            binding.instance<OmvMemberGetMemberContract.OmvMemberGetMemberRepository>(),
            binding.instance<Architecture.SchedulerApplier>(),
            binding.instance<ApplicationContract.ApplicationState>()
        )
}
