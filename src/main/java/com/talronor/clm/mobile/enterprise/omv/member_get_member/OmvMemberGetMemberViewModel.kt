/*
 * Builds the state of an invitation screen from two independent sources: a remote call that issues
 * an invitation code, and three parameter lookups for the title, subtitle and message text. Both
 * start from init. Each result is written into the shared view state by copying it, so fields fill
 * in whatever order responses arrive. Subscriptions are added to the inherited disposables.
 * getInvitationMessage combines the stored message and code on demand.
 */
package com.talronor.clm.mobile.enterprise.omv.member_get_member

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.member_get_member.OmvMemberGetMemberContract.OmvMemberGetMemberUseCase
import com.talronor.clm.mobile.enterprise.omv.member_get_member.OmvMemberGetMemberContract.OmvMemberGetMemberViewState
import com.talronor.clm.mobile.enterprise.omv.member_get_member.data.model.OmvMemberGetMemberDataContract.Response.OmvMemberGetMemberResponse
import com.talronor.clm.mobile.enterprise.omv.util.SystemUtils
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class OmvMemberGetMemberViewModel(app: Application) : BaseViewModel<OmvMemberGetMemberViewState>(app),
    OmvMemberGetMemberContract.OmvMemberGetMemberViewModel {

    private val memberGetMemberUseCase: OmvMemberGetMemberUseCase = app.injector().instance()

    private val parametersUseCase: ParametersContract.ParametersUseCase = app.injector().instance()

    /**
     * Marker inside the message text that getInvitationMessage swaps for the invitation code.
     */
    private val codePlaceholder = "{CODE}"

    /**
     * Both requests start when the view model is created, and neither waits on the other.
     */
    init {
        generateMessageAndInvitationCode()
        getParameters()
    }

    override fun getDefaultViewState(): OmvMemberGetMemberViewState {
        return OmvMemberGetMemberViewState()
    }

    override fun generateMessageAndInvitationCode() {
        // The progress flag is set on subscribe and cleared either by the error callback or by a
        // non-null response. Only invitationCode is taken from the response.
        memberGetMemberUseCase.generateMessageAndInvitationCode()
            .doOnSubscribe { state = state.copy(showProgress = true) }
            .doOnError { state = state.copy(showProgress = false) }
            .subscribeWith(ViewModelSingleObserver<OmvMemberGetMemberResponse>(this) { response ->
                response?.let {
                    state = state.copy(
                        invitationCode = it.invitationCode,
                        showProgress = false
                    )
                }
            }).addTo(disposables)
    }

    /**
     * Example: message "Join with {CODE}" and code "AB12" give "Join with AB12". Message "Join us"
     * gives "Join us AB12", with the code appended after a space. A null message or code counts as
     * empty text.
     */
    override fun getInvitationMessage(): String {
        return if (state.invitationMessage?.contains(codePlaceholder) == true) {
            state.invitationMessage?.replace(codePlaceholder, state.invitationCode ?: "") ?: ""
        } else {
            "${state.invitationMessage ?: ""} ${state.invitationCode ?: ""}"
        }
    }

    override fun getParameters() {
        parametersUseCase.getParameter("MGM_CODE_INVITATION_TITLE")
            .subscribeWith(ViewModelObserver<ClmOptional<Parameter>>(this, "", false) { parameterOptional ->
                parameterOptional.value?.let {
                    state = state.copy(invitationTitle = it.value)
                }
            }).addTo(disposables)

        parametersUseCase.getParameter("MGM_CODE_INVITATION_SUBTITLE")
            .subscribeWith(ViewModelObserver<ClmOptional<Parameter>>(this) { parameterOptional ->
                parameterOptional.value?.let {
                    state = state.copy(invitationSubtitle = it.value)
                }
            }).addTo(disposables)

        // The message parameter's name depends on whether a local language is set, while the title
        // and subtitle use fixed names.
        val parameterName = if (SystemUtils.isLocalLanguageSet()) {
            "MGM_CODE_INVITATION_MESSAGE_LOCAL_LANG"
        } else {
            "MGM_CODE_INVITATION_MESSAGE"
        }

        parametersUseCase.getParameter(parameterName)
            .subscribeWith(ViewModelObserver<ClmOptional<Parameter>>(this) { parameterOptional ->
                parameterOptional.value?.let {
                    state = state.copy(invitationMessage = it.value)
                }
            }).addTo(disposables)
    }
}
