/*
 * Connects the change-password view to its view model. The init block subscribes to each of the
 * view's four event streams and forwards every emission to the matching view-model call. Each
 * state passed to onViewStateChanged is handed to the view's render.
 */
package com.talronor.clm.mobileapp.member.presentation.changepassword

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.member.MemberContract
import io.reactivex.rxkotlin.addTo

open class ChangePasswordPresenter(val view: MemberContract.ChangePasswordView,
                              viewModel: MemberContract.ChangePasswordViewModel,
                              uiEventHandler: Architecture.UiEventHandler)
    : BasePresenter<MemberContract.ChangePasswordViewState, MemberContract.ChangePasswordViewModel>(viewModel, uiEventHandler), MemberContract.ChangePasswordPresenter {


    /**
     * Every subscription goes into the inherited disposables container, so the view's streams must
     * already exist when the presenter is built.
     */
    init {
        view.oldPasswordChanged().subscribe {
            viewModel.oldPasswordChanged(it)
        }.addTo(disposables)

        view.newPasswordChanged().subscribe {
            viewModel.newPasswordChanged(it)
        }.addTo(disposables)

        view.confirmNewPasswordChanged().subscribe {
            viewModel.confirmNewPasswordChanged(it)
        }.addTo(disposables)

        // The press carries no data. The view model submits the field values it already stored
        // from the earlier text events.
        view.onChangePasswordPressed().subscribe {
            viewModel.onChangePassword()
        }.addTo(disposables)
    }

    override fun onViewStateChanged(state: MemberContract.ChangePasswordViewState) {
        view.render(state)
    }

}
