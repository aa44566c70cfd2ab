/*
 * Declares the contracts for the change-password flow, plus shared date-format and avatar-path
 * constants. The change-password view exposes its button presses and its three password fields as
 * Observable streams, and it draws an OmvChangePasswordViewState passed to render. The view model
 * has one method per text field, each taking the same strings. The presenter interface exposes the
 * current state. A separate confirmation screen offers a single continue stream.
 */
package com.talronor.clm.mobile.enterprise.omv.member

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.PasswordPolicy
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.member.data.model.ChangePassword
import io.reactivex.Observable

interface OmvMemberContract {
    companion object {
        /**
         * Each OMV_DATE_FORMATTER key sits beside the pattern with the same suffix; key 5 has no
         * pattern here.
         */
        const val OMV_DATE_FORMATTER = "OMV_DATE_FORMATTER"
        const val APP_DATE_FORMAT = "dd.MM.yyyy"
        const val OMV_DATE_FORMATTER_2 = "OMV_DATE_FORMATTER_2"
        const val APP_DATE_FORMAT_2 = "dd/MM/yyyy"
        const val OMV_DATE_FORMATTER_3 = "OMV_DATE_FORMATTER_3"
        const val APP_DATE_FORMAT_3 = "yyyy-MM-dd"
        const val OMV_DATE_FORMATTER_4 = "OMV_DATE_FORMATTER_4"
        const val APP_DATE_FORMAT_4 = "yyyy-MM-dd HH:mm:ss"
        const val OMV_DATE_FORMATTER_5 = "OMV_DATE_FORMATTER_5"
        const val OMV_DATE_FORMATTER_6 = "OMV_DATE_FORMATTER_6"
        /**
         * Twenty-four-hour time, then the day without padding and the full month name, which
         * follows the formatter's locale.
         */
        const val APP_DATE_FORMAT_6 = "HH:mm, d MMMM"
        /**
         * Relative path with no host or leading slash.
         */
        const val AVATAR_URL = "b2c/me/avatar"
    }

    interface OmvChangePasswordView : Architecture.Screen<OmvChangePasswordPresenter>, BaseView {
        fun render(state: OmvChangePasswordViewState)
        fun onCancelPressed(): Observable<Any>
        fun onChangePasswordPressed(): Observable<Any>
        fun oldPasswordChanged(): Observable<String>
        fun newPasswordChanged(): Observable<String>
        fun newConfirmPasswordChanged(): Observable<String>
        fun hideKeyboard()
        fun requestToolbarFocus()

    }

    interface OmvChangePasswordPresenter : Architecture.Presenter {
        val state: OmvChangePasswordViewState
    }

    interface OmvChangePasswordViewModel : Architecture.ViewModel<OmvChangePasswordViewState> {
        fun onChangePassword()
        fun oldPasswordChanged(it: String)
        fun newPasswordChanged(it: String)
        fun newConfirmPasswordChanged(it: String)
        fun rendered()
    }

    /**
     * Validity flags default to true and error messages to empty, so a fresh state starts with no
     * field marked invalid; as a data class, two states with equal fields compare equal.
     */
    data class OmvChangePasswordViewState(
        override val stateNetwork: String = "",
        override val stateSync: String = "",
        val changePassword: ChangePassword = ChangePassword(),
        val isSuccessChangePassword: Boolean = false,
        val oldPassword: String = "",
        val newPassword: String = "",
        val newConfirmPassword: String = "",
        val isValidOldPassword: Boolean = true,
        val isValidNewPassword: Boolean = true,
        val isValidConfirmNewPassword: Boolean = true,
        val oldPasswordErrorMessage: String? = "",
        val newPasswordErrorMessage: String? = "",
        val showErrors: Boolean = true,
        val showProgress: Boolean = false,
        val passwordPolicyList: List<PasswordPolicy> = listOf()

    ) : BaseViewModel.ApplicationViewState
    /**
     * Carries no data; only its type tells it apart from other results.
     */
    class EditProfileSuccessResult : SuccessResult()

    class ChangePasswordSuccessResult : SuccessResult()

    interface OmvConfirmationChangePasswordView :
        Architecture.Screen<OmvConfirmationChangePasswordPresenter>, BaseView {
        fun buttonContinuePressed(): Observable<Any>
    }

    interface OmvConfirmationChangePasswordPresenter : Architecture.Presenter
}
