/*
 * Connects the change-password screen's input and button streams to the view model and logs screen
 * and button analytics. Field edits go straight to the view model. Confirm logs a click, moves
 * focus to the toolbar and asks the view model to change the password. Cancel logs a click and
 * goes back. New states come back through onViewStateChanged, and a ChangePasswordSuccessResult
 * shows a snackbar and leaves the screen, while lifecycle callbacks pair show/hide logging and
 * secure-window handling.
 */
package com.talronor.clm.mobile.enterprise.omv.member.presentation

import android.app.Activity
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.member.OmvMemberContract
import com.talronor.clm.mobile.enterprise.omv.member.OmvMemberContract.ChangePasswordSuccessResult
import com.talronor.clm.mobile.enterprise.omv.member.OmvMemberContract.OmvChangePasswordView
import com.talronor.clm.mobile.enterprise.omv.member.OmvMemberContract.OmvChangePasswordViewModel
import com.talronor.clm.mobile.enterprise.omv.member.OmvMemberContract.OmvChangePasswordViewState
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.Architecture.UiEventResolver
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import io.reactivex.rxkotlin.addTo

class OmvChangePasswordPresenter(
    val view: OmvChangePasswordView,
    viewModel: OmvChangePasswordViewModel,
    private val router: Architecture.Router,
    private val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler,
    val uiEventResolver: Architecture.UiEventResolver
) : BasePresenter<OmvChangePasswordViewState, OmvChangePasswordViewModel>(viewModel, uiEventHandler),
    OmvMemberContract.OmvChangePasswordPresenter {

    /**
     * Subscriptions are made at construction, so the view's streams must already exist. Each one
     * is added to the inherited disposables.
     */
    init {
        view.oldPasswordChanged()
            .subscribe(viewModel::oldPasswordChanged)
            .addTo(disposables)

        view.newPasswordChanged()
            .subscribe(viewModel::newPasswordChanged)
            .addTo(disposables)

        view.newConfirmPasswordChanged()
            .subscribe(viewModel::newConfirmPasswordChanged)
            .addTo(disposables)

        view.onChangePasswordPressed()
            .subscribe {
                // The event name is the screen class's simple name plus ".confirmButton", sharing
                // its prefix with the cancel event.
                analytics.logButtonClickEvent("${ClmAnalyticsItemId.MyAccountChangePasswordScreen::class.java.simpleName}.confirmButton")
                view.requestToolbarFocus()
                viewModel.onChangePassword()
            }
            .addTo(disposables)

        view.onCancelPressed()
            .subscribe {
                analytics.logButtonClickEvent("${ClmAnalyticsItemId.MyAccountChangePasswordScreen::class.java.simpleName}.cancelButton")
                // Cancel never reaches the view model, so the typed values are not submitted.
                router.previousScreen()
            }
            .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.MyAccountChangePasswordScreen::class.java.simpleName)
    }

    // Block screenshots and screen recording while passwords are entered
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        (view.context as Activity).window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    /**
     * Logs the same screen id as onStart, so each show event gets a matching hide event.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.MyAccountChangePasswordScreen::class.java.simpleName)
    }

    /**
     * Removes the FLAG_SECURE set in onCreate, with the same requirement that view.context is an
     * Activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        (view.context as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onViewStateChanged(state: OmvChangePasswordViewState) {

        // A successful state is not rendered. Only the keyboard is hidden, and handleSuccessEvent
        // does the snackbar and navigation.
        if (state.isSuccessChangePassword)
            view.hideKeyboard()
        else
            view.render(state)
    }

    override fun handleSuccessEvent(successResult: SuccessResult) {
        // Result types other than ChangePasswordSuccessResult go to BasePresenter's default
        // handling.
        when (successResult) {
            is ChangePasswordSuccessResult -> {
                uiEventResolver.showSnackbar(
                    R.string.change_password_success,
                    UiEventResolver.Style.SUCCESS,
                    UiEventResolver.Duration.LONG
                )
                router.previousScreen()
            }
            else -> super.handleSuccessEvent(successResult)
        }
    }

    /**
     * Read from the view model on every access rather than cached here.
     */
    override val state: OmvChangePasswordViewState get() = viewModel.getState()
}
