/*
 * Runs the edit-profile screen: it passes the view's input streams to the view model, checks the
 * edited customer against per-property verification rules before saving, and handles avatar
 * changes through camera, gallery or deletion. Field edits go from the view into the view model,
 * and each new view state comes back through onViewStateChanged to be rendered. A save calls
 * onEditPressed, which syncs the country, runs validate and only then asks the view model to save;
 * the success result then shows a snackbar and leaves the screen. The media provider is registered
 * with the callbacks handler on create and removed on destroy.
 */
package com.talronor.clm.mobile.enterprise.omv.profile.presentation.edit

import android.app.AlertDialog
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.member.OmvMemberContract
import com.talronor.clm.mobile.enterprise.omv.profile.OmvProfileContract
import com.talronor.clm.mobile.enterprise.omv.profile.presentation.edit.avatar.OmvChangeAvatarDialog
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.media.MediaContract
import com.talronor.clm.mobileapp.media.MediaController
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo
import java.util.regex.PatternSyntaxException
import org.joda.time.DateTime
import org.joda.time.Years

/**
 * The presenter passes itself as the listener to mediaProvider and mediaController, so permission
 * results and picked images come back through the override methods near the end of the class.
 */
class OmvEditProfilePresenter(
    private val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
    private val view: OmvProfileContract.OmvEditProfileView,
    viewModel: OmvProfileContract.OmvEditProfileViewModel,
    private val router: Architecture.Router,
    private val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler,
    val uiEventResolver: Architecture.UiEventResolver,
    val mediaProvider: MediaContract.MediaProvider,
    val mediaController: MediaController,
    val callbacksHandler: Architecture.CLMCallbacksHandler,
) : BasePresenter<OmvProfileContract.OmvEditProfileViewState, OmvProfileContract.OmvEditProfileViewModel>(viewModel, uiEventHandler),
    OmvProfileContract.OmvEditProfilePresenter, MediaContract.MediaProvider.CameraListener,
    MediaController.CropperListener, MediaContract.MediaProvider.ReadListener {

    /**
     * Used by checkBirthDate while the user types; validate parses the same birthday string with
     * dateFormatter2, which is fetched under a different name, so the two checks may read a date
     * differently.
     */
    private val dateFormatter =
        injector(view.context).instance<ClmDateFormatter>("OMV_DATE_FORMATTER_2")
    private val dateFormatter2 =
        injector(view.context).instance<ClmDateFormatter>("OMV_DATE_FORMATTER_5")

    /**
     * Subscriptions are made in the constructor and collected in disposables, so the view must
     * already expose its streams when the presenter is built.
     */
    init {
        view.nameChanged().subscribe(viewModel::onNameChanged).addTo(disposables)
        view.surnameChanged().subscribe(viewModel::onSurnameChanged).addTo(disposables)
        view.birthdayChanged().subscribe {
            // Blank birthday values are dropped: they are neither checked nor passed to the view
            // model.
            if (it.isNotBlank()) {
                // The age check runs before the view model gets the new value and reads minimalAge
                // from the current state.
                checkBirthDate(it)
                viewModel.onBirthdayChanged(it)
            }
        }.addTo(disposables)
        view.emailChanged().subscribe(viewModel::onEmailChanged).addTo(disposables)
        view.phoneChanged().subscribe(viewModel::onPhoneChanged).addTo(disposables)
        view.streetNameChanged().subscribe(viewModel::onStreetNameChanged).addTo(disposables)
        view.buildingNumberChanged().subscribe(viewModel::onBuildingNumberChanged).addTo(disposables)
        view.cityChanged().subscribe(viewModel::onCityChanged).addTo(disposables)
        view.postcodeChanged().subscribe(viewModel::onPostcodeChanged).addTo(disposables)
        view.onSavePressed().subscribe {
            // The event name is the screen class's simple name plus a suffix, giving
            // "MyAccountEditDetailsScreen.saveButton"; the cancel and avatar buttons follow the
            // same pattern.
            analytics.logButtonClickEvent("${ClmAnalyticsItemId.MyAccountEditDetailsScreen::class.simpleName}.saveButton")
            onEditPressed()
        }.addTo(disposables)
        view.onCancelPressed().subscribe {
            analytics.logButtonClickEvent("${ClmAnalyticsItemId.MyAccountEditDetailsScreen::class.simpleName}.cancelButton")
            previousScreen()
        }.addTo(disposables)
        view.onChangeAvatarPressed().subscribe {
            analytics.logButtonClickEvent("${ClmAnalyticsItemId.MyAccountEditDetailsScreen::class.simpleName}.changeAvatarButton")
            showAvatarDialog()
        }.addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Paired with the hide event in onStop under the same name, so each visible period is
        // logged as one show and one hide.
        analytics.logScreenShowEvent(ClmAnalyticsItemId.MyAccountEditDetailsScreen::class.simpleName)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Registered for the whole screen lifetime; onDestroy removes it, so the two calls must
        // stay paired.
        callbacksHandler.addCallback(mediaProvider)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.MyAccountEditDetailsScreen::class.simpleName)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        callbacksHandler.removeCallback(mediaProvider)
    }

    override fun onViewStateChanged(state: OmvProfileContract.OmvEditProfileViewState) {
        view.render(state)
    }

    override fun onEditPressed() {
        // Pushes the spinner's current country code to the view model first, so the country check
        // in validate works from the selected country.
        onCountryChanged()
        // On failure validate has already shown the field errors, so nothing more is done here and
        // the screen stays open.
        if (validate()) {
            view.hideKeyboard()
            view.requestToolbarFocus()
            // The outcome comes back as a result; an EditProfileSuccessResult is handled in
            // handleSuccessEvent.
            viewModel.onEditCustomer()
        }
    }

    override fun onTitleChanged(newTitleCode: String) {
        viewModel.onTitleChanged(newTitleCode)
    }

    override fun onCountryChanged() {
        viewModel.onCountryChanged(view.getCountrySpinnerCode())
    }

    override fun handleSuccessEvent(successResult: SuccessResult) {
        when (successResult) {
            is OmvMemberContract.EditProfileSuccessResult -> {
                // The snackbar is shown before going back, and any other result is left to the
                // base presenter.
                uiEventResolver.showSnackbar(R.string.edit_profile_success, Architecture.UiEventResolver.Style.SUCCESS, Architecture.UiEventResolver.Duration.LONG)
                previousScreen()
            }
            else -> super.handleSuccessEvent(successResult)
        }
    }


    // Checks every field against the mandatory flag and the regex patterns of its verification data.
    private fun validate(): Boolean {
        // Each rule in verificationData is matched by its property name, and only the first rule
        // for a property is used. Its pattern list may hold nulls and empty strings, which are
        // skipped. Regex.matches must match the whole value, not just a part of it.
        val countryList = viewModel.state.verificationData
        val customerDetails = viewModel.state.customerDetails
        // Stays true when customerDetails is null, so validation passes and the save goes ahead
        // with no field checks.
        var isValid = true

        // Building a Regex from a malformed pattern throws PatternSyntaxException. It is reported
        // as an error and the method returns false, but fields checked before the bad pattern have
        // already updated their errors.
        try {
            if (customerDetails != null) {
                // An empty name fails only when the rule is mandatory. A non-empty name must match
                // every pattern, and each failing pattern calls showInvalidNameError again. An
                // empty, optional name just clears the error.
                val name = if (countryList.firstOrNull { it.property == "firstName" }?.let { it.mandatory } == true && customerDetails.firstName.isEmpty()) {
                    view.showEmptyNameError()
                    false
                } else if (customerDetails.firstName.isNotEmpty()) {
                    var valid = true
                    countryList.filter { it.property == "firstName" }
                        .firstOrNull()?.pattern?.forEach { regex ->
                        regex?.let {
                            if (regex.isNotEmpty() && !Regex(regex).matches(customerDetails.firstName)) {
                                view.showInvalidNameError()
                                valid = false
                            }
                        }
                    }
                    if (valid) {
                        view.hideNameError()
                    }
                    valid
                } else {
                    view.hideNameError()
                    true
                }

                // The mandatory check and the pattern check are joined with &&. When a mandatory
                // surname is empty, the pattern block never runs and the surname error is not
                // cleared. An empty optional surname gives true && true and clears the error.
                val surname = if (countryList.firstOrNull { it.property == "lastName" }?.let { it.mandatory } == true) {
                    if (customerDetails.lastName.isNullOrEmpty()) {
                        view.showEmptySurnameError()
                        false
                    } else {
                        true
                    }
                } else {
                    true
                } && if (customerDetails.lastName.isNullOrEmpty().not()) {
                    var valid = true
                    countryList.filter { it.property == "lastName" }
                        .firstOrNull()?.pattern?.forEach { regex ->
                        regex?.let {
                            // The !! cannot fail here, because this branch runs only when lastName
                            // is neither null nor empty.
                            if (regex.isNotEmpty() && Regex(regex).matches(customerDetails.lastName!!).not()) {
                                view.showInvalidSurnameError()
                                valid = false
                            }
                        }
                    }
                    if (valid)
                        view.hideSurnameError()
                    valid
                } else {
                    view.hideSurnameError()
                    true
                }

                // Title has only the mandatory check; patterns for it are never read.
                val title = if (countryList.firstOrNull { it.property == "title" }?.mandatory == true) {
                    if (customerDetails.title.isNullOrEmpty()) {
                        view.showEmptySalutationError()
                        false
                    } else {
                        view.hideEmptySalutationError()
                        true
                    }
                } else {
                    view.hideEmptySalutationError()
                    true
                }

                // Email is required whatever the mandatory flag says. An empty or missing address
                // email fails at once, and otherwise it must match every pattern.
                val email = if (customerDetails.address?.email.isNullOrEmpty()) {
                    view.showEmptyEmailError()
                    false
                } else {
                    var valid = true
                    countryList.filter { it.property == "email" }
                        .firstOrNull()?.pattern?.forEach { regex ->
                        regex?.let {
                            if (regex.isNotEmpty() && Regex(regex).matches(customerDetails.address?.email ?: "").not()) {
                                view.showIncorrectEmailError()
                                valid = false
                            }
                        }
                    }
                    if (valid)
                        view.hideEmailError()
                    valid
                }

                val mobile = if (customerDetails.address?.mobile.isNullOrEmpty()) {
                    // A mandatory but empty mobile calls showIncorrectPhoneError, the same call a
                    // pattern mismatch uses. An optional empty mobile passes and clears the error.
                    if (countryList.firstOrNull { it.property == "mobile" }?.let { it.mandatory } == true && customerDetails.address?.mobile.isNullOrEmpty()) {
                        view.showIncorrectPhoneError()
                        false
                    } else {
                        view.hidePhoneError()
                        true
                    }
                } else {
                    var valid = true
                    countryList.filter { it.property == "mobile" }
                        .firstOrNull()?.pattern?.forEach { regex ->
                        regex?.let {
                            if (regex.isNotEmpty() && Regex(regex).matches(customerDetails.address?.mobile ?: "").not()) {
                                view.showIncorrectPhoneError()
                                valid = false
                            }
                        }
                    }
                    if (valid)
                        view.hidePhoneError()
                    valid
                }

                // Birthday has no pattern check. When it is not empty, it must only meet the
                // minimal age.
                val birthDate = if (customerDetails.birthDate.isEmpty()) {
                    if (countryList.firstOrNull { it.property == "birthDate" }
                            ?.let { it.mandatory } == true && customerDetails.birthDate.isEmpty()) {
                        view.showEmptyBirthDateError()
                        false
                    } else {
                        view.hideBirthDateError()
                        true
                    }
                } else {
                    var valid = true
                    // Wrapping the single minimalAge in a list lets return@forEach end the check
                    // early. A null or non-numeric minimalAge, or a birthday dateFormatter2 cannot
                    // parse, leaves the value valid.
                    listOf(viewModel.state.minimalAge).forEach {
                        it?.let {
                            val age = it.toIntOrNull() ?: return@forEach
                            dateFormatter2.parseDate(customerDetails.birthDate)
                                ?.let { birthDay ->
                                if (Years.yearsBetween(DateTime(birthDay), DateTime())
                                        .years < age
                                ) {
                                    view.showIncorrectBirthDateError(age)
                                    valid = false
                                }
                            }
                        }
                    }
                    if (valid)
                        view.hideBirthDateError()
                    valid
                }

                // Street, house and city work like surname, but a pattern mismatch calls the same
                // show-empty error as a missing value.
                val street = if (countryList.firstOrNull { it.property == "street" }?.let { it.mandatory } == true) {
                    if (customerDetails.address?.street.isNullOrEmpty()) {
                        view.showEmptyStreetError()
                        false
                    } else {
                        true
                    }
                } else {
                    true
                } && if (customerDetails.address?.street.isNullOrEmpty().not()) {
                    var valid = true
                    countryList.filter { it.property == "street" }
                        .firstOrNull()?.pattern?.forEach { regex ->
                        regex?.let {
                            if (regex.isNotEmpty() && Regex(regex).matches(customerDetails.address?.street!!)
                                    .not()
                            ) {
                                view.showEmptyStreetError()
                                valid = false
                            }
                        }
                    }
                    if (valid)
                        view.hideStreetError()
                    valid
                } else {
                    view.hideStreetError()
                    true
                }

                val house = if (countryList.firstOrNull { it.property == "houseNo" }?.let { it.mandatory } == true) {
                    if (customerDetails.address?.house.isNullOrEmpty()) {
                        view.showEmptyHouseError()
                        false
                    } else {
                        true
                    }
                } else {
                    true
                } && if (customerDetails.address?.house.isNullOrEmpty().not()) {
                    var valid = true
                    countryList.filter { it.property == "houseNo" }
                        .firstOrNull()?.pattern?.forEach { regex ->
                        regex?.let {
                            if (regex.isNotEmpty() && Regex(regex).matches(customerDetails.address?.house!!)
                                    .not()
                            ) {
                                view.showEmptyHouseError()
                                valid = false
                            }
                        }
                    }
                    if (valid)
                        view.hideHouseError()
                    valid
                } else {
                    view.hideHouseError()
                    true
                }

                val city = if (countryList.firstOrNull { it.property == "city" }?.let { it.mandatory } == true) {
                    if (customerDetails.address?.city.isNullOrEmpty()) {
                        view.showEmptyCityError()
                        false
                    } else {
                        true
                    }
                } else {
                    true
                } && if (customerDetails.address?.city.isNullOrEmpty().not()) {
                    var valid = true
                    countryList.filter { it.property == "city" }
                        .firstOrNull()?.pattern?.forEach { regex ->
                        regex?.let {
                            if (regex.isNotEmpty() && Regex(regex).matches(customerDetails.address?.city!!)
                                    .not()
                            ) {
                                view.showEmptyCityError()
                                valid = false
                            }
                        }
                    }
                    if (valid)
                        view.hideCityError()
                    valid
                } else {
                    view.hideCityError()
                    true
                }

                // Country has only the mandatory check. It reads the address country that
                // onCountryChanged was meant to set just before.
                val country = if (countryList.firstOrNull { it.property == "country" }?.let { it.mandatory } == true) {
                    if (customerDetails.address?.country.isNullOrEmpty()) {
                        view.showEmptyCountryError()
                        false
                    } else {
                        view.hideCountryError()
                        true
                    }
                } else {
                    view.hideCountryError()
                    true
                }

                // Postcode works like surname. Its rule is found under "zipCode", while the value
                // read is address.postalCode.
                val postCode = if (countryList.firstOrNull { it.property == "zipCode" }?.let { it.mandatory } == true) {
                    if (customerDetails.address?.postalCode.isNullOrEmpty()) {
                        view.showEmptyPostcodeError()
                        false
                    } else {
                        true
                    }
                } else {
                    true
                } && if (customerDetails.address?.postalCode.isNullOrEmpty().not()) {
                    var valid = true
                    countryList.filter { it.property == "zipCode" }
                        .firstOrNull()?.pattern?.forEach { regex ->
                        regex?.let {
                            // The null-or-empty guard above means postalCode is not null here.
                            if (regex.isNotEmpty() && Regex(regex).matches(customerDetails.address?.postalCode + "").not()
                            ) {
                                view.showIncorrectPostcodeError()
                                valid = false
                            }
                        }
                    }
                    if (valid)
                        view.hidePostcodeError()
                    valid
                } else {
                    view.hidePostcodeError()
                    true
                }

                // Every field is checked before the results are combined, so all errors appear at
                // once instead of stopping at the first invalid field.
                isValid = name && surname && title && email && mobile && birthDate && street && house && city && country && postCode
            }
        } catch (e: PatternSyntaxException) {
            handleErrorEvent(ErrorResult(e))
            return false
        }

        return isValid
    }
    /**
     * Gives live feedback for each non-blank birthday the view emits and returns nothing; it only
     * shows or clears the birthday error. It has the same age logic as validate but parses with
     * dateFormatter.
     */
    override fun checkBirthDate(date: String) {
        var isValid = true
        listOf(viewModel.state.minimalAge).forEach {
            it?.let {
                // Leaves the value valid, so the error is cleared, when minimalAge is missing or
                // not a number or when the date cannot be parsed.
                val age = it.toIntOrNull() ?: return@forEach
                dateFormatter.parseDate(date)?.let {
                    if (Years.yearsBetween(DateTime(it), DateTime()).years < age) {
                        view.showIncorrectBirthDateError(age)
                        isValid = false
                    }
                }
            }
        }

        if (isValid) {
            view.hideBirthDateError()
        }
    }

    override fun onBackClick() {
        // The country is synced before checking isCustomerChanged, so a country picked in the
        // spinner also counts as a change.
        onCountryChanged()
        if (viewModel.state.isCustomerChanged) {
            view.hideKeyboard()
            // The dialog either discards the changes and goes back, or saves through
            // onEditPressed. If that save fails validation, the dialog closes and the user stays
            // on the screen with the errors shown.
            showCustomerChangedDialog()
        } else {
            previousScreen()
        }
    }

    private fun previousScreen() {
        router.previousScreen()
    }

    private fun showCustomerChangedDialog() {
        // The dialog is built on the view's context with the app dialog style and is shown at
        // once.
        AlertDialog.Builder(view.context, R.style.OmvDialogStyle)
            .setTitle(R.string.edit_profile_dialog_title)
            .setMessage(R.string.edit_profile_dialog_description)
            .setNegativeButton(R.string.edit_profile_dialog_nagative_label) { _, _ ->
                previousScreen()
            }
            .setPositiveButton(R.string.edit_profile_dialog_positive_label) { _, _ -> onEditPressed() }
            .show()
    }

    private fun showAvatarDialog() {
        // Each of the three choices in the avatar dialog is routed to the presenter's own
        // handlers.
        navigator.showCLMDialog(
            OmvChangeAvatarDialog.getInstance(object : OmvChangeAvatarDialog.SelectedListener {
                override fun onCameraClick() {
                    showPermissionIfNeededOrShowCameraView()
                }

                override fun onGalleryClick() {
                    showPermissionIfNeededOrShowGalleryView()
                }

                override fun onDeleteAvatarClick() {
                    deleteAvatar()
                }
            })
        )
    }
    private fun showPermissionIfNeededOrShowCameraView() {
        // With permission the camera opens at once. Otherwise a permission request is made with
        // this presenter as the listener, and onCameraPermissionGranted opens the camera later.
        if (mediaProvider.isCameraPermissionGranted()) {
            startCameraActivity()
        } else {
            showCameraPermissionView()
        }
    }

    private fun showPermissionIfNeededOrShowGalleryView() {
        // Works like the camera path, but for reading external storage and opening the gallery.
        if (mediaProvider.isReadExternalPermissionGranted()) {
            startGalleryActivity()
        } else {
            showGalleryPermissionView()
        }
    }
    private fun showCameraPermissionView() {
        mediaProvider.requestCameraPermission(this)
    }

    private fun showGalleryPermissionView() {
        mediaProvider.requestReadExternalPermission(this)
    }

    override fun onCameraPermissionGranted() {
        startCameraActivity()
    }

    /**
     * A denied permission is ignored: no message is shown and the avatar stays as it was.
     */
    override fun onCameraPermissionDenied() {}

    override fun onReadExternalPermissionGranted() {
        startGalleryActivity()
    }

    override fun onReadExternalPermissionDenied() {}

    /**
     * Media errors are ignored as well, so a failed pick leaves the avatar unchanged.
     */
    override fun onError(errorMessage: String) {}

    private fun startCameraActivity() {
        // The permission was checked above, which is why this call skips asking for it.
        mediaController.startCameraActivityWithoutAskingOnPermission(this, null)
    }

    private fun startGalleryActivity() {
        mediaController.startGalleryActivityWithoutAskingOnPermission(this)
    }

    override fun onUri(uri: Uri) {
        // A Uri with no path is ignored. Otherwise the view shows the image from its path and the
        // view model keeps the Uri to save.
        uri.path?.let {
            view.showNewAvatar(it, viewModel.state.customerDetails)
            viewModel.onAvatarChanged(uri)
        }
    }

    private fun deleteAvatar() {
        // Passing a null path tells the view to show no avatar, and the view model records the
        // deletion.
        view.showNewAvatar(null, viewModel.state.customerDetails)
        viewModel.deleteAvatar()
    }

}
