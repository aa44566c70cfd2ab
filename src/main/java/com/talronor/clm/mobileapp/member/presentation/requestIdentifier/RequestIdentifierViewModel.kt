/*
 * Holds the request-identifier state and sends the request. The identifier type starts as an
 * injected default and is replaced by the MOBILE_VIRTUAL_CARD_TYPE_CODE parameter once that
 * arrives with a non-null value. requestIdentifier() passes null and the current type to the
 * member use case. When that completes, it emits a success state and then at once a non-success
 * one. Observers therefore see isSuccess true once, and it does not persist for later renders.
 */
package com.talronor.clm.mobileapp.member.presentation.requestIdentifier

import android.app.Application
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class RequestIdentifierViewModel(val app: Application) : BaseViewModel<MemberContract.RequestIdentifierViewState>(app),
    MemberContract.RequestIdentifierViewModel {

    private val useCase: MemberContract.MemberUseCase = app.injector().instance()
    private val parametersUseCase: ParametersContract.ParametersUseCase = app.injector().instance()
    private val defaultIdentifierType =
        app.injector().instance<String>(MemberContract.Identifier_Type)

    init {
        state = state.copy(identifierType = defaultIdentifierType)
        // A request made before this parameter arrives uses the default type.
        parametersUseCase.getParameter(MemberContract.MOBILE_VIRTUAL_CARD_TYPE_CODE)
            .subscribeWith(ViewModelObserver(this) { if (it.value?.value != null) state = state.copy(identifierType = it.value!!.value) })
            .addTo(disposables)
    }

    override fun getDefaultViewState() = MemberContract.RequestIdentifierViewState()

    override fun requestIdentifier() {
        useCase.requestIdentifier(null, state.identifierType)
            .subscribeWith(ViewModelCompletableObserver(this, true) {
                state = MemberContract.RequestIdentifierViewState(true, identifierType = state.identifierType)
                state = MemberContract.RequestIdentifierViewState(false, identifierType = state.identifierType)
            }).addTo(disposables)
    }
}
