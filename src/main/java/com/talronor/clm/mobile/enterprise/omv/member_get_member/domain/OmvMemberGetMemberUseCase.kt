/*
 * A domain use case that asks the repository to generate an invitation code with its message. It
 * passes the resulting Single through the scheduler applier's two transformers and then the error
 * handler. The threading and error behaviour therefore come from those injected collaborators
 * rather than from this class.
 */
package com.talronor.clm.mobile.enterprise.omv.member_get_member.domain

import com.talronor.clm.mobile.enterprise.omv.member_get_member.OmvMemberGetMemberContract
import com.talronor.clm.mobile.enterprise.omv.member_get_member.data.model.OmvMemberGetMemberDataContract
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.UseCase

import io.reactivex.Single

class OmvMemberGetMemberUseCase(
    private val errorHandler: Architecture.ErrorHandler,
    private val repository: OmvMemberGetMemberContract.OmvMemberGetMemberRepository,
    override val schedulerApplier: Architecture.SchedulerApplier,
    applicationState: ApplicationContract.ApplicationState
) : UseCase(schedulerApplier = schedulerApplier, applicationState = applicationState),
    OmvMemberGetMemberContract.OmvMemberGetMemberUseCase{
    override fun generateMessageAndInvitationCode(): Single<OmvMemberGetMemberDataContract.Response.OmvMemberGetMemberResponse> {
        // The transformer order matters: both scheduler transformers are composed first, so the
        // error handler's transformer wraps the already-scheduled stream.
        return repository.generateMessageAndInvitationCode()
            .compose(schedulerApplier.changeToForegroundSingle())
            .compose(schedulerApplier.startOnBackgroundSingle())
            .compose(errorHandler.handleSingleError())
    }

}
