/*
 * Drives the screen for setting a new password from a link. It forwards the view's two
 * password-field streams and the submit event to the view model, and renders view-model state back
 * to the view. On a change-password success it shows a snackbar and moves to the next screen.
 * Lifecycle callbacks log show and hide analytics events and keep the window's secure flag on from
 * creation to destruction. Subscriptions made in init go into the inherited disposables
 * collection.
 */
package com.talronor.clm.mobile.enterprise.omv.login.presentation.change_password

import android.app.Activity
import android.view.WindowManager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.SuccessResult

import io.reactivex.rxkotlin.addTo

class OmvChangePasswordLinkPresenter(
        val view: OmvLoginContract.OmvChangePasswordLinkView,
        viewModel: OmvLoginContract.OmvChangePasswordLinkViewModel,
        private val router: Architecture.Router,
        private val analytics: ClmAnalytics,
        uiEventHandler: Architecture.UiEventHandler,
        val uiEventResolver: Architecture.UiEventResolver
) : BasePresenter<OmvLoginContract.OmvChangePasswordLinkViewState, OmvLoginContract.OmvChangePasswordLinkViewModel>(viewModel, uiEventHandler),
        OmvLoginContract.OmvChangePasswordLinkPresenter {

    /**
     * Subscriptions start at construction, so the view's event streams must already exist when the
     * presenter is built.
     */
    init {
        // View 2 ViewModel
        view.newPasswordChanged()
                .subscribe { viewModel.newPasswordChanged(it) }
                .addTo(disposables)

        view.newConfirmPasswordChanged()
                .subscribe { viewModel.newConfirmPasswordChanged(it) }
                .addTo(disposables)

        view.onChangePasswordPressed()
                .subscribe {
                    // Focus moves to the toolbar before the view model starts the password change.
                    view.requestToolbarFocus()
                    viewModel.onChangePassword()
                }
                .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.PasswordChangeLinkScreen::class.simpleName)
    }

    /**
     * FLAG_SECURE on the hosting Activity's window keeps its contents out of screenshots and
     * non-secure displays; view.context must be an Activity or the cast throws.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        (view.context as Activity).window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.PasswordChangeLinkScreen::class.simpleName)
    }

    /**
     * Clears the secure flag so it does not stay on the Activity's window after this screen is
     * destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        (view.context as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onViewStateChanged(state: OmvLoginContract.OmvChangePasswordLinkViewState) {
        // On success the keyboard is only hidden and the state is not rendered; navigation happens
        // in handleSuccessEvent.
        if (state.isSuccessChangePassword) {
            view.hideKeyboard()
        } else {
            view.render(state)
        }
    }

    override fun handleSuccessEvent(successResult: SuccessResult) {
        // Other success results fall through to the base presenter's handling.
        if (successResult is OmvLoginContract.ChangePasswordSuccessResult) {
            uiEventResolver.showSnackbar(
                    R.string.change_password_link_success,
                    Architecture.UiEventResolver.Style.SUCCESS,
                    Architecture.UiEventResolver.Duration.LONG)

            router.nextScreen()
        } else super.handleSuccessEvent(successResult)
    }

    override fun getState(): OmvLoginContract.OmvChangePasswordLinkViewState {
        return viewModel.state
    }
}
