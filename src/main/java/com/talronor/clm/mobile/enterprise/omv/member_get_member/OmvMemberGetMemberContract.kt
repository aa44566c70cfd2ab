/*
 * Declares the contract for the member-get-member invitation feature, nesting one interface per
 * layer plus the shared view state. The screen renders state and exposes copy and send-invitation
 * clicks. The presenter adds a retry for fetching data. The use case and repository both produce
 * the same response type as a Single. The view model loads parameters, generates the message and
 * invitation code, and publishes OmvMemberGetMemberViewState.
 */
package com.talronor.clm.mobile.enterprise.omv.member_get_member

import com.talronor.clm.mobile.enterprise.omv.member_get_member.data.model.OmvMemberGetMemberDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import io.reactivex.Observable
import io.reactivex.Single

interface OmvMemberGetMemberContract {

    interface OmvMemberGetMemberScreen: Architecture.Screen<OmvMemberGetMemberPresenter>, BaseView {
        fun render(state: OmvMemberGetMemberViewState)
        fun buttonCopyPressed(): Observable<Any>
        fun buttonSendInvitationPressed(): Observable<Any>
    }

    interface OmvMemberGetMemberPresenter: Architecture.Presenter {
        fun retryGetData()
    }

    interface OmvMemberGetMemberUseCase {
        /**
         * Emits exactly one response or one error; errors are left for callers such as the
         * presenter's retryGetData path to handle.
         */
        fun generateMessageAndInvitationCode(): Single<OmvMemberGetMemberDataContract.Response.OmvMemberGetMemberResponse>
    }

    interface OmvMemberGetMemberRepository: Architecture.LocalRepository {
        fun generateMessageAndInvitationCode(): Single<OmvMemberGetMemberDataContract.Response.OmvMemberGetMemberResponse>
    }

    interface OmvMemberGetMemberViewModel: Architecture.ViewModel<OmvMemberGetMemberViewState> {
        fun getParameters()
        fun generateMessageAndInvitationCode()
        /**
         * Nullable, so callers must handle the case where no invitation message is available.
         */
        fun getInvitationMessage(): String?
    }

    /**
     * Every field has a default, so OmvMemberGetMemberViewState() gives the initial state with all
     * text null and showProgress false; later states are derived with copy.
     */
    data class OmvMemberGetMemberViewState(
        val messageWithCardNumber: String? = null,
        val invitationMessage: String? = null,
        val customerVirtualCardNo: String? = null,
        val invitationCode: String? = null,
        val invitationTitle: String? = null,
        val invitationSubtitle: String? = null,
        val showProgress: Boolean = false,
        override val stateNetwork: String? = "",
        override val stateSync: String? = ""
    ): BaseViewModel.ApplicationViewState

    /**
     * String codes grouped in the contract; the title and subtitle constants use camel-case names,
     * although their values follow the same MGM_CODE_ pattern as the two message codes.
     */
    companion object {
        // OMV generate message
        const val MGM_CODE_INVITATION_MESSAGE = "MGM_CODE_INVITATION_MESSAGE"
        const val MGM_CODE_INVITATION_MESSAGE_LOCAL_LANG = "MGM_CODE_INVITATION_MESSAGE_LOCAL_LANG"
        const val InvitationTitleCode = "MGM_CODE_INVITATION_TITLE"
        const val InvitationSubtitleCode = "MGM_CODE_INVITATION_SUBTITLE"
    }
}
