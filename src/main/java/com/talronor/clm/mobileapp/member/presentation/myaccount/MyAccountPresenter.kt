/*
 * Drives the account screen by turning view events into either router navigation or view-model
 * calls, and by rendering every new view state on the view. Row taps arrive in actionClick with a
 * record tag, and each tag is mapped to one route passed to router.nextScreen. Toggles, avatar,
 * photo and error events are handed to the view model unchanged, so the presenter itself keeps no
 * screen state. Construction prepares the view's list and starts listening for picture presses, so
 * the view must be usable before the presenter is built.
 */
package com.talronor.clm.mobileapp.member.presentation.myaccount

import android.net.Uri

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.data.MyAccoundDetailsRecordTag
import com.talronor.clm.mobileapp.member.presentation.HeaderMyAccountImageBehavior

import io.reactivex.Completable
import io.reactivex.rxkotlin.addTo

import java.io.Serializable

open class MyAccountPresenter(val view: MemberContract.MyAccountView,
                              viewModel: MemberContract.MyAccountViewModel,
                              val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
                              val router: Architecture.Router,
                              val uiEventHandler: Architecture.UiEventHandler): BasePresenter<MemberContract.MyAccountViewState, MemberContract.MyAccountViewModel>(viewModel,uiEventHandler), MemberContract.MyAccountPresenter {

    /**
     * The list is initialised before the subscription starts, and the subscription is added to the
     * inherited disposables so it is released together with them.
     */
    init {
      view.initList()
      view.customerPicturePressed().subscribe {
         viewModel.showPictureDialog(true)
      }.addTo(disposables)
    }

    /**
     * Dispatch has two stages: ADD_ADDRESS, LOGOUT and CHANGE_PASSWORD go to their own handlers,
     * while the profile tags go through onItemClick. A null tag or an unlisted tag does nothing.
     * dynamicAttributeCode is read only for DYNAMIC_ATTRIBUTE; the one-argument calls use the
     * default the interface declares for that parameter.
     */
    override fun actionClick(tag: MyAccoundDetailsRecordTag?, dynamicAttributeCode: String?, authLogin: Boolean) {
        when(tag) {
            MyAccoundDetailsRecordTag.ADD_ADDRESS -> onAddAddressClicked()
            MyAccoundDetailsRecordTag.LOGOUT -> onLogout()
            MyAccoundDetailsRecordTag.CHANGE_PASSWORD -> onChangePasswordClicked()
            MyAccoundDetailsRecordTag.CHOOSE_PICTURE -> onItemClick(tag)
            MyAccoundDetailsRecordTag.GENDER -> onItemClick(tag)
            MyAccoundDetailsRecordTag.BIRTHDAY -> onItemClick(tag)
            MyAccoundDetailsRecordTag.CHANGE_EMAIL -> onItemClick(tag)
            MyAccoundDetailsRecordTag.PHONE_NUMBER -> onItemClick(tag)
            // USERNAME is editable only when authLogin is true; with false the tap is dropped
            // without navigating.
            MyAccoundDetailsRecordTag.USERNAME -> {
                if (!authLogin) {
                    return
                }
                onItemClick(tag)
            }
            MyAccoundDetailsRecordTag.FULL_NAME -> onItemClick(tag)
            MyAccoundDetailsRecordTag.SALUTATION_TYPE -> onItemClick(tag)
            MyAccoundDetailsRecordTag.REQUEST_IDENTIFIER -> onItemClick(tag)
            MyAccoundDetailsRecordTag.DYNAMIC_ATTRIBUTE -> onItemClick(tag, dynamicAttributeCode)
            MyAccoundDetailsRecordTag.TERMS -> onItemClick(tag)
            else -> {}
        }
    }

    /**
     * These forwarders pass their input straight to the view model with no checks or
     * transformation.
     */
    override fun biometricChecked(checked: Boolean) {
        viewModel.setBiometric(checked)
    }

    override fun savePositionImage(expanded: Boolean, behavior: HeaderMyAccountImageBehavior) {
        viewModel.savePositionImage(expanded, behavior)
    }

    override fun termsAndConditionsChecked(isChecked: Boolean, name: String) {
        viewModel.onEditTerms(isChecked, name)
    }

    override fun sendAvatar(uri: Uri?) {
        viewModel.sendAvatar(uri)
    }

    /**
     * The Completable is passed on as is and is not subscribed here.
     */
    override fun setUpdateCustomerPhoto(updatePhotoCompletable: Completable) {
        viewModel.setUpdateCustomerPhoto(updatePhotoCompletable)
    }

    override fun showErrorDialog(errorMessage: String) {
        viewModel.showErrorDialog(errorMessage)
    }

    /**
     * Each tag maps to exactly one MyAccountRoute constant, except DYNAMIC_ATTRIBUTE, whose
     * attribute code string itself is used as the route; a null code is passed on as null.
     */
    override fun onItemClick(tag: MyAccoundDetailsRecordTag, dynamicAttribute: String?) {
        when(tag) {
            MyAccoundDetailsRecordTag.CHOOSE_PICTURE -> router.nextScreen(MemberContract.MyAccountRoute.CHOOSE_PICTURE_ROUTE)
            MyAccoundDetailsRecordTag.GENDER -> router.nextScreen(MemberContract.MyAccountRoute.GENDER_ROUTE)
            MyAccoundDetailsRecordTag.BIRTHDAY -> router.nextScreen(MemberContract.MyAccountRoute.BIRTHDAY_ROUTE)
            MyAccoundDetailsRecordTag.CHANGE_EMAIL -> router.nextScreen(MemberContract.MyAccountRoute.CHANGE_EMAIL_ROUTE)
            MyAccoundDetailsRecordTag.PHONE_NUMBER -> router.nextScreen(MemberContract.MyAccountRoute.PHONE_NUMBER_ROUTE)
            MyAccoundDetailsRecordTag.USERNAME -> router.nextScreen(MemberContract.MyAccountRoute.USERNAME_ROUTE)
            MyAccoundDetailsRecordTag.FULL_NAME -> router.nextScreen(MemberContract.MyAccountRoute.FULLNAME_ROUTE)
            MyAccoundDetailsRecordTag.SALUTATION_TYPE -> router.nextScreen(MemberContract.MyAccountRoute.SALUTION_TYPE_ROUTE)
            MyAccoundDetailsRecordTag.REQUEST_IDENTIFIER -> router.nextScreen(MemberContract.MyAccountRoute.REQUEST_IDENTIFIER_ROUTE)
            MyAccoundDetailsRecordTag.DYNAMIC_ATTRIBUTE -> router.nextScreen(dynamicAttribute as Serializable?)
            MyAccoundDetailsRecordTag.TERMS -> router.nextScreen(MemberContract.MyAccountRoute.TERMS_ROUTE)
            else -> {}
        }
    }

    override fun onChangePasswordClicked() {
        router.nextScreen(MemberContract.MyAccountRoute.CHANGE_PASSWORD_ROUTE)
    }

    override fun onLogout() {
        router.nextScreen(MemberContract.MyAccountRoute.LOGOUT_ROUTE)
    }

    /**
     * Counterpart of the init subscription, which shows the same dialog with true.
     */
    override fun dismissDialogPicture() {
        viewModel.showPictureDialog(false)

    }

    /**
     * Each state is handed whole to view.render, with nothing kept or compared here.
     */
    override fun onViewStateChanged(state: MemberContract.MyAccountViewState) {
        view.render(state)
    }

    override fun onAddAddressClicked() {
        router.nextScreen(MemberContract.MyAccountRoute.ADD_ADDRESS_ROUTE)
    }

    override fun goToSettings() {
        router.nextScreen(MemberContract.MyAccountRoute.SETTINGS_ROUTE)
    }

    /**
     * Pops back to the previous screen instead of pushing a new route.
     */
    override fun backToMenu() {
        router.previousScreen()
    }

    /**
     * The base handling runs first, then the customer is refreshed after every success result,
     * whatever kind it is.
     */
    override fun handleSuccessEvent(successResult: SuccessResult) {
        super.handleSuccessEvent(successResult)
        viewModel.updateCustomer()
    }

}
