/*
 * A custom ConstraintLayout view for editing an account profile. It renders states pushed by a
 * presenter and hands user input back as Rx streams. `inject` must run before `init` or `render`,
 * because it fills the lateinit presenter, image renderer and date formatter that every later call
 * reads. The presenter calls `render` repeatedly; each call fills the form fields, marks mandatory
 * fields with an asterisk, builds the salutation radio buttons once and fills the country spinner.
 * Edits and clicks go back out through the observable methods, and validation results come back in
 * through the paired show/hide error methods.
 */
package com.talronor.clm.mobile.enterprise.omv.profile.presentation.edit

import android.app.DatePickerDialog
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.member.data.model.OmvMemberDataContract
import com.talronor.clm.mobile.enterprise.omv.profile.OmvProfileContract
import com.talronor.clm.mobile.enterprise.omv.util.component.OmvRadioButton
import com.talronor.clm.mobile.enterprise.omv.util.component.OmvRadioGroup
import com.talronor.clm.mobile.enterprise.omv.util.component.OmvSpinner
import com.talronor.clm.mobile.enterprise.omv.util.extension.getCustomerInitials
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMDatePickerDialog
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.image.glide.AvatarLink
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.components.styles.CLMDatePickerDialogStyle
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.screen_edit_profile_omv.view.*
import java.util.Calendar

class OmvEditProfileScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle), OmvProfileContract.OmvEditProfileView {

    /**
     * Looked up by tag in `inject`. `renderDayOfBirth` uses it both to parse the incoming
     * birth-date string and to format the date picked in the dialog.
     */
    private lateinit var dateFormatter: ClmDateFormatter
    /**
     * Bound to the hosting fragment in `inject`. It loads the stored avatar and any newly chosen
     * avatar into the profile image.
     */
    private lateinit var imageRenderer: ImageRenderer

    /**
     * Resolved from the injector with this view and the fragment as arguments, so the presenter it
     * returns is tied to this screen instance.
     */
    override lateinit var presenter: OmvProfileContract.OmvEditProfilePresenter

    override fun inject(fragment: BaseFragment) {
        // Runs the interface's default `inject` before this view resolves its own dependencies.
        super<OmvProfileContract.OmvEditProfileView>.inject(fragment)

        // The binding takes a pair of this view and the fragment, so the presenter factory
        // receives both in a single argument.
        presenter = context.injector()
            .with(Pair<OmvProfileContract.OmvEditProfileView, Fragment>(this, fragment))
            .instance()

        imageRenderer = context.injector().with<Fragment>(fragment).instance()

        // Fetched directly from the kodein container under the private tag in the companion
        // object, not through a fragment-scoped binding.
        dateFormatter = context.injector().kodein.instance(tag = OMV_EDIT_PROFILE_DATE_FORMATTER)
    }

    /**
     * One-time wiring of the toolbar and the keyboard action buttons. It only touches views from
     * the layout, so it does not depend on any rendered state.
     */
    override fun init() {
        super<OmvProfileContract.OmvEditProfileView>.init()
        // The included toolbar view is cast to `CLMToolbar`, so the layout must contain that type
        // or this cast throws.
        val toolbar = screen_edit_profile_omv_toolbar as CLMToolbar
        (toolbar as ToolbarContract.View).setTitle(resources.getString(R.string.edit_profile_title))
        toolbar.setState(ToolbarContract.State.DEFAULT)
        // The back icon only reports the click; navigation is left to the presenter.
        toolbar.setOnLeftIconClick {
            presenter.onBackClick()
        }
        toolbar.setLeftCustomIcon(ContextCompat.getDrawable(context, R.drawable.ic_back))

        // For the postcode, phone and city fields the keyboard action moves focus to the toolbar
        // before hiding the keyboard, so the edit field loses focus and its cursor along with the
        // keyboard.
        screen_edit_profile_omv_postcode.setOnImeClick {
            requestToolbarFocus()
            hideKeyboard()
        }

        screen_edit_profile_omv_phone.setOnImeClick {
            requestToolbarFocus()
            hideKeyboard()
        }

        screen_edit_profile_omv_city.setOnImeClick {
            requestToolbarFocus()
            hideKeyboard()
        }

    }

    /**
     * Each click stream emits once per tap on its button; what happens next is left to the
     * presenter subscribing to it.
     */
    override fun onChangeAvatarPressed(): Observable<Any> = RxView.clicks(screen_edit_profile_omv_change_photo_button)

    override fun onSavePressed(): Observable<Any> = RxView.clicks(screen_edit_profile_omv_save_button)

    override fun onCancelPressed(): Observable<Any> = RxView.clicks(screen_edit_profile_omv_cancel_button)

    /**
     * Called for every state change, so each step either overwrites a value or guards against
     * applying the same change twice.
     */
    override fun render(state: OmvProfileContract.OmvEditProfileViewState) {
        // The progress bar follows `showProgress` directly: visible when true, `GONE` (taking no
        // space) when false.
        if (state.showProgress) {
            screen_edit_profile_omv_progress_bar.visibility = View.VISIBLE
        } else {
            screen_edit_profile_omv_progress_bar.visibility = View.GONE
        }

        // With no customer details, the fields, mandatory markers and titles are skipped, but the
        // title listener and country spinner below are still updated.
        state.customerDetails?.let { customerDetails ->
            if (!state.deleteAvatar && state.newAvatar == null) {
                renderAvatar(customerDetails)
            }

            screen_edit_profile_omv_name.renderText(customerDetails.firstName)

            // A null last name leaves whatever text the surname field already holds.
            customerDetails.lastName?.let { lastName ->
                screen_edit_profile_omv_surname.renderText(lastName)
            }

            // Rebuilds the date text and the picker dialog from the current birth date on every
            // render.
            renderDayOfBirth(customerDetails.birthDate)

            // A null address leaves all six contact and address fields as they were.
            customerDetails.address?.let { address ->
                screen_edit_profile_omv_mail.renderText(address.email)
                screen_edit_profile_omv_phone.renderText(address.mobile)
                screen_edit_profile_omv_street.renderText(address.street)
                screen_edit_profile_omv_building_number.renderText(address.house)
                screen_edit_profile_omv_city.renderText(address.city)
                screen_edit_profile_omv_postcode.renderText(address.postalCode)
            }

            //dynamic mandatory property

            state.verificationData.forEach {
                // Only mandatory entries change the UI, and only by appending " *"; a marker is
                // never removed if a later state drops the requirement. Property names not listed
                // below are ignored.
                if (it.mandatory) {
                    when (it.property) {
                        "firstName" -> {
                            // The `endsWith("*")` check makes repeated renders idempotent: a hint
                            // of "Name" becomes "Name *" once and then stays unchanged. `!= true`
                            // also treats a null hint as not yet marked.
                            if (screen_edit_profile_omv_name.hint?.endsWith("*") != true) {
                                screen_edit_profile_omv_name.hint = "${screen_edit_profile_omv_name.hint} *"
                            }
                        }

                        "email" -> {
                            if (screen_edit_profile_omv_mail.hint?.endsWith("*") != true) {
                                screen_edit_profile_omv_mail.hint = "${screen_edit_profile_omv_mail.hint} *"
                            }
                        }

                        "city" -> {
                            if (screen_edit_profile_omv_city.hint?.endsWith("*") != true) {
                                screen_edit_profile_omv_city.hint = "${screen_edit_profile_omv_city.hint} *"
                            }
                        }

                        "zipCode" -> {
                            if (screen_edit_profile_omv_postcode.hint?.endsWith("*") != true) {
                                screen_edit_profile_omv_postcode.hint = "${screen_edit_profile_omv_postcode.hint} *"
                            }
                        }

                        "street" -> {
                            if (screen_edit_profile_omv_street.hint?.endsWith("*") != true) {
                                screen_edit_profile_omv_street.hint = "${screen_edit_profile_omv_street.hint} *"
                            }
                        }

                        "mobile" -> {
                            if (screen_edit_profile_omv_phone.hint?.endsWith("*") != true) {
                                screen_edit_profile_omv_phone.hint = "${screen_edit_profile_omv_phone.hint} *"
                            }
                        }

                        "birthDate" -> {
                            if (screen_edit_profile_omv_date_of_birth.hint?.endsWith("*") != true) {
                                screen_edit_profile_omv_date_of_birth.hint =
                                    "${screen_edit_profile_omv_date_of_birth.hint} *"
                            }
                        }

                        "lastName" -> {
                            if (screen_edit_profile_omv_surname.hint?.endsWith("*") != true) {
                                screen_edit_profile_omv_surname.hint = "${screen_edit_profile_omv_surname.hint} *"
                            }
                        }

                        "title" -> {
                            // The salutation has no hint, so the asterisk is appended to its title
                            // label text instead.
                            if (!screen_edit_profile_omv_salutation_title.text.toString().endsWith("*")) {
                                screen_edit_profile_omv_salutation_title.text =
                                    "${screen_edit_profile_omv_salutation_title.text} *"
                            }
                        }

                        "houseNo" -> {
                            if (screen_edit_profile_omv_building_number.hint?.endsWith("*") != true) {
                                screen_edit_profile_omv_building_number.hint =
                                    "${screen_edit_profile_omv_building_number.hint} *"
                            }
                        }
                        "country" -> {
                            // The country label is rebuilt from the string resource each time, so
                            // repeated renders give the same text without needing an `endsWith`
                            // guard.
                            screen_edit_profile_omv_country.setLabel("${context.getString(R.string.edit_profile_country)} *")
                        }
                    }
                }
            }

            // radio button states render
            state.titles?.let { titles ->
                if (screen_edit_profile_omv_salutation_radio_group.buttons.size < titles.size) {
                    // Collects the display value of each title, in list order, for use as the
                    // radio button labels.
                    val titlesLabels = mutableListOf<String>()
                    titles.forEach {
                        titlesLabels.add(it.value)
                    }
                    // Runs only while the group has fewer buttons than there are titles. Once
                    // built, later renders neither rebuild the buttons nor reset the user's
                    // checked choice.
                    screen_edit_profile_omv_salutation_radio_group.initRadioButtons(titles.size, true, 0)
                    screen_edit_profile_omv_salutation_radio_group.initLabels(titlesLabels.toTypedArray())

                    // Checks the button whose title code equals the customer's stored title. If
                    // none matches, nothing is checked; if several match, the last one wins.
                    for ((index, item) in titles.withIndex()) {
                        if (item.code == customerDetails.title) {
                            screen_edit_profile_omv_salutation_radio_group.setCheckedButton(index)
                        }
                    }
                }
            }
        }

        // The listener is replaced on every render, so it always maps labels through the titles of
        // the latest state.
        screen_edit_profile_omv_salutation_radio_group.listener = object : OmvRadioGroup.CheckedChangeListener {
            override fun onCheckedChanged(radioButton: OmvRadioButton?) {
                if (radioButton != null) {
                    state.titles?.let { titles ->
                        var selectedButtonCode = ""
                        // Maps the tapped button's label back to a title code by comparing display
                        // values. If several titles share the label, the last one's code is used;
                        // if none does, the initial blank code is passed on unchanged.
                        for (index in titles) {
                            if (index.value == radioButton.getLabel()) {
                                selectedButtonCode = index.code
                            }
                        }
                        // Runs for every non-null checked button, including the programmatic
                        // `setCheckedButton` call above if that triggers the listener.
                        presenter.onTitleChanged(selectedButtonCode)
                    }
                }
            }
        }

        // Copied to a local so the smart cast from the null/empty check holds inside the `with`
        // block; a null or empty list leaves the spinner untouched.
        val countries = state.countries
        if (!countries.isNullOrEmpty()) {
            with(screen_edit_profile_omv_country as OmvSpinner) {
                // The spinner receives (code, display value) pairs, so later selection and
                // `getItemCode` work with codes rather than labels.
                setItems(countries.asSequence().map { Pair(it.code, it.value) }.toList())
                // Selects the entry whose code equals the customer's address country. With no
                // details, no address or no match, `setItem` is not called.
                countries.forEach {
                    if (it.code == state.customerDetails?.address?.country) {
                        setItem(it.code)
                    }
                }
                // Only notifies the presenter; the presenter reads the chosen code back through
                // `getCountrySpinnerCode`.
                onRemoveItemSelected = { presenter.onCountryChanged() }
            }
        }

    }

    /**
     * Loads the avatar from a fixed relative link, keyed by the customer's account id. One
     * callback switches the image view to the customer's initials and the other hides the initials
     * view.
     */
    private fun renderAvatar(customerDetails: OmvMemberDataContract.OmvCustomerDetails) {
        imageRenderer.renderAvatar(
            profileImageView.imageView,
            AvatarLink("b2c/me/avatar"),
            {
                profileImageView.showInitialsView()
                profileImageView.setInitials(customerDetails.getCustomerInitials())
            },
            { profileImageView.hideInitialsView() },
            customerId = customerDetails.accountId
        )
    }

    /**
     * Rebuilt on every render: it sets the field text, creates a fresh picker dialog and
     * reattaches the click and focus listeners that open it.
     */
    private fun renderDayOfBirth(birthDateCreationDate: String?) {
        with(screen_edit_profile_omv_date_of_birth) {
            // `TYPE_NULL` stops the soft keyboard from typing into the field, so a date can only
            // come from the dialog.
            inputType = InputType.TYPE_NULL

            // Starts at the current moment and keeps that value when the birth date is missing or
            // cannot be parsed.
            val calendar = Calendar.getInstance()

            // set initial text
            renderText(dateFormatter.parseAndFormatDate(birthDateCreationDate.orEmpty()))
            // Moves the calendar to the stored birth date so the dialog opens on it.
            dateFormatter.parseDate(birthDateCreationDate.orEmpty())?.let { calendar.time = it }

            // Writes the picked date into the shared calendar and shows it formatted from epoch
            // millis. That text change then reaches the presenter through `birthdayChanged`.
            val datePickerDialog =
                DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                    calendar.set(Calendar.YEAR, year)
                    // The picker's month is zero-based, like `Calendar.MONTH`, so it is stored as
                    // is: picking March arrives as 2 and is set as 2.
                    calendar.set(Calendar.MONTH, month)
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    renderText(dateFormatter.parseAndFormatDate(calendar.timeInMillis))
                }

            // Opens on the calendar's year, month and day as they were when the dialog was built.
            val dialog = CLMDatePickerDialog(
                ContextThemeWrapper(this@OmvEditProfileScreen.context, android.R.style.Theme_Holo_Light_Dialog),
                com.talronor.clm.mobileapp.member.R.style.CLMDateDialog,
                datePickerDialog,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            ).apply {
                setStyle(CLMDatePickerDialogStyle.PRIMARY)
                // Blocks focus on the picker's inner fields, so the date can only be changed by
                // scrolling, not by typing.
                datePicker.descendantFocusability = DatePicker.FOCUS_BLOCK_DESCENDANTS
                // Hides the calendar grid and leaves only the picker's field-based selectors.
                datePicker.calendarViewShown = false
                // Caps the date at the moment the dialog is built, so future birth dates cannot be
                // picked.
                datePicker.maxDate = System.currentTimeMillis()
            }

            // A touch therefore does not give the field focus first, and the click listener below
            // fires on the first tap.
            isFocusableInTouchMode = false

            // Both a click and gaining focus (for example through keyboard navigation) open the
            // dialog.
            this.editInputText.setOnClickListener { dialog.show() }
            this.editInputText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    dialog.show()
                }
            }
        }
    }

    /**
     * Each text stream skips the text present at subscription and emits the trimmed text on every
     * later change. For example, typing "  Anna " emits "Anna".
     */
    override fun nameChanged(): Observable<String> =
        RxTextView.textChanges(screen_edit_profile_omv_name.editInputText).skipInitialValue()
            .map { it.toString().trim() }

    override fun surnameChanged(): Observable<String> =
        RxTextView.textChanges(screen_edit_profile_omv_surname.editInputText).skipInitialValue()
            .map { it.toString().trim() }

    /**
     * Emits the formatted text shown in the field, not a parsed date; the presenter must parse it.
     */
    override fun birthdayChanged(): Observable<String> =
        RxTextView.textChanges(screen_edit_profile_omv_date_of_birth.editInputText).skipInitialValue()
            .map { it.toString().trim() }

    override fun phoneChanged(): Observable<String> =
        RxTextView.textChanges(screen_edit_profile_omv_phone.editInputText).skipInitialValue()
            .map { it.toString().trim() }

    override fun emailChanged(): Observable<String> =
        RxTextView.textChanges(screen_edit_profile_omv_mail.editInputText).skipInitialValue()
            .map { it.toString().trim() }

    override fun streetNameChanged(): Observable<String> =
        RxTextView.textChanges(screen_edit_profile_omv_street.editInputText).skipInitialValue()
            .map { it.toString().trim() }

    override fun buildingNumberChanged(): Observable<String> =
        RxTextView.textChanges(screen_edit_profile_omv_building_number.editInputText).skipInitialValue()
            .map { it.toString().trim() }

    override fun cityChanged(): Observable<String> =
        RxTextView.textChanges(screen_edit_profile_omv_city.editInputText).skipInitialValue()
            .map { it.toString().trim() }

    override fun postcodeChanged(): Observable<String> =
        RxTextView.textChanges(screen_edit_profile_omv_postcode.editInputText).skipInitialValue()
            .map { it.toString().trim() }

    // hide/show errors
    override fun hideKeyboard() {
        // The keyboard is closed using the root view's window token, so it works whichever field
        // currently has focus.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(rootView.windowToken, 0)
    }

    override fun requestToolbarFocus() {
        (screen_edit_profile_omv_toolbar as CLMToolbar).requestFocus()
    }

    override fun showEmptyNameError() {
        // Each show/hide pair writes to the same field; passing null to `setError` clears the
        // message shown by the matching show call.
        screen_edit_profile_omv_name.setError(context.getString(R.string.edit_profile_empty_name_error))
    }

    override fun hideNameError() {
        screen_edit_profile_omv_name.setError(null)
    }

    override fun showEmptySurnameError() {
        screen_edit_profile_omv_surname.setError(context.getString(R.string.edit_profile_empty_surname_error))
    }

    override fun hideSurnameError() {
        screen_edit_profile_omv_surname.setError(null)
    }

    override fun showInvalidNameError() {
        // The empty-name and invalid-name messages share the name field, so whichever is called
        // last is the one shown.
        screen_edit_profile_omv_name.setError(context.getString(R.string.edit_profile_invalid_name_error))
    }

    override fun showInvalidSurnameError() {
        screen_edit_profile_omv_surname.setError(context.getString(R.string.edit_profile_invalid_surname_error))
    }

    override fun showEmptyEmailError() {
        screen_edit_profile_omv_mail.setError(context.getString(R.string.edit_profile_empty_email_error))
    }

    /**
     * The empty and incorrect email messages share one field and are both cleared by
     * `hideEmailError`.
     */
    override fun showIncorrectEmailError() {
        screen_edit_profile_omv_mail.setError(context.getString(R.string.edit_profile_incorrect_email_error))
    }

    override fun hideEmailError() {
        screen_edit_profile_omv_mail.setError(null)
    }

    override fun showEmptyHouseError() {
        screen_edit_profile_omv_building_number.setError(context.getString(R.string.edit_profile_empty_house_error))
    }

    override fun hideHouseError() {
        screen_edit_profile_omv_building_number.setError(null)
    }

    override fun showIncorrectPhoneError() {
        screen_edit_profile_omv_phone.setError(context.getString(R.string.edit_profile_incorrect_phone_error))
    }

    override fun hidePhoneError() {
        screen_edit_profile_omv_phone.setError(null)
    }

    override fun showEmptyBirthDateError() {
        screen_edit_profile_omv_date_of_birth.setError(context.getString(R.string.edit_profile_birthdate_error_empty))
    }

    override fun showIncorrectBirthDateError(minimalAge: Int) {
        // The minimal age is inserted into the string resource as its format argument.
        screen_edit_profile_omv_date_of_birth.setError(context.getString(R.string.edit_profile_birth_date_error, minimalAge))
    }

    override fun hideBirthDateError() {
        screen_edit_profile_omv_date_of_birth.setError(null)
    }

    override fun showEmptySalutationError() {
        // The salutation group has no error slot of its own, so a separate label is shown or
        // hidden instead.
        edit_profile_salutation_error_label.visibility = View.VISIBLE
    }

    override fun hideEmptySalutationError() {
        edit_profile_salutation_error_label.visibility = View.GONE
    }

    override fun showEmptyStreetError() {
        screen_edit_profile_omv_street.setError(context.getString(R.string.edit_profile_empty_street_error))
    }

    override fun hideStreetError() {
        screen_edit_profile_omv_street.setError(null)
    }

    override fun showEmptyCityError() {
        screen_edit_profile_omv_city.setError(context.getString(R.string.edit_profile_empty_city_error))
    }

    override fun hideCityError() {
        screen_edit_profile_omv_city.setError(null)
    }

    override fun showEmptyPostcodeError() {
        screen_edit_profile_omv_postcode.setError(context.getString(R.string.edit_profile_empty_postcode_error))
    }

    override fun showIncorrectPostcodeError() {
        // The empty and incorrect postcode messages replace each other and are both cleared by
        // `hidePostcodeError`.
        screen_edit_profile_omv_postcode.setError(context.getString(R.string.edit_profile_incorrect_postcode_error))
    }

    override fun hidePostcodeError() {
        screen_edit_profile_omv_postcode.setError(null)
    }

    override fun showEmptyCountryError() {
        screen_edit_profile_omv_country.apply {
            // After setting the message, the spinner's state is forcibly refreshed.
            this.setErrorText(this@OmvEditProfileScreen.context.getString(R.string.edit_profile_empty_country_error)).also {
                forceInvalidateState()
            }
        }
    }

    override fun hideCountryError() {
        screen_edit_profile_omv_country.setErrorText("")
    }

    /**
     * A non-empty new avatar is drawn as a circle with a circular background drawable. Otherwise
     * the customer's initials are shown. With no avatar and no details, the view is left as it
     * was.
     */
    override fun showNewAvatar(newAvatar: String?, customerDetails: OmvMemberDataContract.OmvCustomerDetails?) {
        if (!newAvatar.isNullOrEmpty()) {
            profileImageView.hideInitialsView()
            imageRenderer.renderCircular(
                profileImageView.imageView,
                newAvatar,
                R.drawable.background_circle_avatar
            )
        } else if (customerDetails != null) {
            profileImageView.showInitialsView()
            profileImageView.setInitials(customerDetails.getCustomerInitials())
        }
    }

    /**
     * Returns the code part of the spinner's selected (code, value) pair.
     */
    override fun getCountrySpinnerCode(): String = (screen_edit_profile_omv_country as OmvSpinner).getItemCode()

    companion object {
        // The navigation point that opens this screen, identified by its layout resource.
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_edit_profile_omv)
        // Tag used in `inject` to select the date formatter binding for this screen.
        private const val OMV_EDIT_PROFILE_DATE_FORMATTER = "OMV_DATE_FORMATTER"
    }
}
