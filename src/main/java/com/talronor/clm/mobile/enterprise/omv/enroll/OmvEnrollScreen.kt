/*
 * Drives a multi-page enrollment form held in a view pager, where each page is one step. Selecting
 * a page runs that step's setup. The setup restores stored values into the step's fields and
 * attaches listeners that write each change back to the presenter under the field's id string.
 * inject() must run after init(), because it builds the pages through the presenter and moves the
 * pager that init() binds. The presenter owns the entered data and the enroll call, while this
 * view renders, navigates between pages and shows errors on fields it finds by id on the current
 * page; the `flavor` value picks variants of the first and last steps.
 */
package com.talronor.clm.mobile.enterprise.omv.enroll

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.util.ClickableSpanUtils
import com.talronor.clm.mobile.enterprise.omv.util.OmvEditText
import com.talronor.clm.mobile.enterprise.omv.util.component.OmvCheckbox
import com.talronor.clm.mobile.enterprise.omv.util.component.OmvRadioButton
import com.talronor.clm.mobile.enterprise.omv.util.component.OmvRadioGroup
import com.talronor.clm.mobile.enterprise.omv.util.component.OmvSpinner
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMDatePickerDialog
import com.talronor.clm.mobileapp.core.presentation.CLMViewPager
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMProgressBar
import com.talronor.clm.mobileapp.core.util.components.styles.CLMDatePickerDialogStyle
import com.talronor.clm.mobileapp.enrollment.data.EnrollRecordData
import com.talronor.clm.mobileapp.enrollment.presentation.EnrollViewState
import com.talronor.clm.mobileapp.enrollment.presentation.OnEnrollClickListener
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import java.util.Calendar
import java.util.Date

/**
 * Serves both as the enroll view the presenter calls and as the adapter's click listener, whose
 * callbacks it passes to the presenter unchanged.
 */
class OmvEnrollScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), OmvEnrollContract.OmvEnrollView, OnEnrollClickListener {

    /**
     * Built at construction with this screen as its click listener, so it exists before inject()
     * fills it with pages; page views are looked up through it by id string and page index.
     */
    private val viewPagerAdapter = OmvEnrollAdapter(context, this)
    override lateinit var presenter: OmvEnrollContract.OmvEnrollPresenter

    /**
     * Holds one title per page, index-aligned with the adapter's pages. It is filled in
     * generateEnrollSteps and kept aligned when addAsNextScreen inserts a page, so navigation can
     * always read titleList[currentItem].
     */
    private lateinit var titleList: ArrayList<String>

    private lateinit var toolbar: CLMToolbar
    private lateinit var viewPager: CLMViewPager
    private lateinit var progressBar: CLMProgressBar
    private lateinit var progressCircle: CardView

    /**
     * Maps a selected page index to its step setup. The mapping is by position: index 3 is the
     * add-card step, 4 is the last step, and any index above 4 runs nothing. Setup reruns on every
     * selection, so each step method must tolerate being called again on the same views.
     */
    private val onPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) {
            when (position) {
                0 -> initStep1()
                1 -> initStep2()
                2 -> initStep3()
                3 -> initStepAddCard()
                4 -> initStep4()
            }
        }
    }

    /**
     * Compared against "omvBg", "omvSi" and "omvRo" to choose the first-step terms label and the
     * last-step setup.
     */
    private lateinit var flavor: String
    /**
     * dateFormatter parses and formats dates in the form shown in the fields; dateFormatterApi is
     * used only to serialize dates in parseAndFormatDate.
     */
    private lateinit var dateFormatter: ClmDateFormatter
    private lateinit var dateFormatterApi: ClmDateFormatter

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // Resolves the presenter with this view and the hosting fragment as its arguments. This
        // must come before generateEnrollSteps, which asks the presenter for the pages and titles.
        presenter = injector(context).with<Pair<OmvEnrollContract.OmvEnrollView, Fragment>>(Pair(this, fragment)).instance()
        dateFormatter = injector(context).instance("OMV_DATE_FORMATTER_3")
        dateFormatterApi = injector(context).instance("OMV_DATE_FORMATTER_4")

        // generateEnrollSteps moves viewPager, so init() must already have bound that field;
        // flavor only needs to be set before a step setup reads it.
        generateEnrollSteps()
        flavor = injector(context).instance<OmvBuildConfig>().flavor
    }

    override fun init() {
        super<OmvEnrollContract.OmvEnrollView>.init()
        // Binds the toolbar, pager and progress card from the inflated layout; initViewPager and
        // every later call rely on these fields being set here.
        toolbar = findViewById(R.id.screen_enroll_toolbar)
        viewPager = findViewById(R.id.screen_enroll_view_pager)
        progressCircle = findViewById(R.id.screen_enroll_progress)

        initToolbar()
        initViewPager()
    }

    private fun initToolbar() {
        toolbar.setTitle(R.string.enroll_toolbar_title)
        toolbar.setState(ToolbarContract.State.DEFAULT)
        // The toolbar's back icon behaves like the hardware back key: it steps back one page, or
        // cancels enrollment on the first page.
        toolbar.setOnLeftIconClick {
            goToPreviousPage()
        }
        toolbar.setLeftCustomIcon(context.getDrawable(R.drawable.ic_back))
    }

    private fun initViewPager() {
        // A second init() on the same pager keeps the existing adapter and only refreshes it.
        if (viewPager.adapter == null) {
            viewPager.adapter = viewPagerAdapter
        } else {
            viewPagerAdapter.notifyDataSetChanged()
        }
        viewPager.addOnPageChangeListener(onPageChangeListener)
        // Keeps up to five pages on each side of the current one alive. Because of this,
        // resource-id lookups in a step can reach views on neighbouring pages, and fields keep
        // their contents while the user moves between steps.
        viewPager.offscreenPageLimit = 5
        // Runs the setup of the current page once, after a 1000 ms delay. The listener above only
        // fires on later page changes, so without this call the first page shown would have no
        // listeners and no restored values.
        viewPager.postDelayed({
            onPageChangeListener.onPageSelected(viewPager.currentItem)
        }, 1000)
    }

    /**
     * Consumes only the ACTION_DOWN of the back key and turns it into a step back. The matching
     * ACTION_UP and every other key go to the default dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    when (event.action) {
                        KeyEvent.ACTION_DOWN -> {
                            goToPreviousPage()
                            return true
                        }
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun addAsNextScreen(view: Pair<View, List<EnrollRecordData>>) {
        // Inserts a page right after the current one and gives it a copy of the current page's
        // title. Example: on page 1 with titles [A, B, C], the new page goes to index 2 and the
        // titles become [A, B, B, C]. Later pages shift up by one, and onPageChangeListener then
        // maps their new positions.
        viewPagerAdapter.addView(view.first, viewPager.currentItem + 1, view.second)
        viewPagerAdapter.notifyDataSetChanged()
        titleList.add(viewPager.currentItem + 1, titleList[viewPager.currentItem])
    }

    override fun goToNextPage() {
        // Hides the keyboard first so it does not stay over the next step. The title is read after
        // setCurrentItem, which has already updated currentItem while the scroll animates. On the
        // last page the pager keeps the same index, so the same title is shown again.
        hideKeyboard()
        viewPager.setCurrentItem(viewPager.currentItem + 1, true)
        setToolbarTitle(titleList[viewPager.currentItem])
    }

    override fun goToPreviousPage() {
        hideKeyboard()
        // On the first page, back leaves the flow through presenter.cancelEnrollment(); on any
        // other page it moves one page left and shows that page's title.
        if (viewPager.currentItem == 0) {
            presenter.cancelEnrollment()
        } else {
            viewPager.setCurrentItem(viewPager.currentItem - 1, true)
            setToolbarTitle(titleList[viewPager.currentItem])
        }
    }

    override fun setToolbarTitle(title: String) {
        toolbar.setTitle(title)
    }

    override fun getViewById(id: String): View? {
        // Looks only inside the page at the current index, so ids that belong to other steps
        // return null here; getViewFromPageById takes an explicit position for those.
        return viewPagerAdapter.getViewById(id, viewPager.currentItem)
    }

    override fun getViewFromPageById(id: String, position: Int): View? {
        return viewPagerAdapter.getViewById(id, position)
    }

    /**
     * Returns to the first enroll step and shows its title.
     */
    override fun goBackOnError() {
        // Jumps without animation so the title and progress below match page 0 at once.
        viewPager.setCurrentItem(0, false)
        // progressBar is touched only once bound. The progress value is one-based, so page 0
        // reports 1.
        if (::progressBar.isInitialized) progressBar.setProgress(viewPager.currentItem + 1)
        setToolbarTitle(titleList[0])
    }

    override fun setEnrollAttributes(state: EnrollViewState) {
        TODO("Not yet implemented")
    }

    override fun onViewClicked(id: String, enrollmentHelperList: List<EnrollRecordData>?) {
        // A tap on a page view reports the view id together with that page's records; next and
        // enroll are passed on the same way below.
        presenter.onButtonClicked(id, enrollmentHelperList)
    }

    override fun onNextClicked() {
       presenter.onNextClicked()
    }

    override fun onEnrollClicked(enrollmentHelperList: List<EnrollRecordData>) {
       presenter.enroll(enrollmentHelperList)
    }

    private fun generateEnrollSteps() {
        // Asks the presenter for the page map (null argument) and then its title list. titleList
        // must hold at least one entry, because index 0 is read at once, and its order must match
        // the pages.
        viewPagerAdapter.addViewHashMap(presenter.generateEnrollSteps(null))
        viewPagerAdapter.notifyDataSetChanged()
        viewPager.setCurrentItem(0, true)
        titleList = presenter.getTitleList()
        setToolbarTitle(titleList[0])
    }

    override fun lockEnrollButton() {
        // Looks on the last page (index count - 1) for the view returned for an empty id string;
        // nothing happens when the adapter returns null.
        viewPagerAdapter.getViewById("", viewPagerAdapter.count - 1)?.apply {
            isEnabled = false
        }
    }

    override fun getViewPagerPage(): Int {
        return viewPager.currentItem
    }

    override fun showEditTextError(id: String, error: String) {
        (getViewById(id) as? CLMEditText)?.setError(error)
    }

    override fun hideEditTextError(id: String) {
        (getViewById(id) as? CLMEditText)?.setError(null)
    }

    override fun showOmvEditTextError(id: String, error: String) {
        (getViewById(id) as? OmvEditText)?.editText?.setError(error)
    }

    override fun hideOmvEditTextError(id: String) {
        (getViewById(id) as? OmvEditText)?.editText?.setError(null)
    }

    override fun showCheckBoxError(id: String, error: String) {
        (getViewById(id) as? OmvCheckbox)?.setError(error)
    }

    override fun showSpinnerError(id: String, error: String) {
        (getViewById(id) as? OmvSpinner)?.apply {
            // Sets the message and then forces the spinner to refresh its state, so the error text
            // is drawn.
            setErrorText(error)
            forceInvalidateState()
        }
    }

    override fun showSalutationError() {
        // The salutation error label is found by resource id across all kept pages, not by id
        // string on the current page.
        findViewById<CLMLabel>(R.id.salutation_error_label).visibility = View.VISIBLE
    }

    override fun hideSalutationError() {
        findViewById<CLMLabel>(R.id.salutation_error_label).visibility = View.GONE
    }

    override fun showProgress() {
        // These two only toggle the overlay's visibility and keep no count, so one hide undoes any
        // number of shows.
        progressCircle.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressCircle.visibility = View.GONE
    }

    override fun enrollPressed(renderProgress: Boolean) {
        // ignore
    }

    override fun onSocialEnrollPressed() {
        // ignore
    }

    private fun hideKeyboard() {
        // Uses this view's window token, so it closes the keyboard whichever field on any page
        // holds focus.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    override fun getDateFromString(date: String?): Date? {
        // A null input is turned into an empty string before parsing the field's view format.
        return dateFormatter.parse(date.orEmpty(), dateFormatter.appDateFormat)
    }

    override fun parseAndFormatDate(date: String): String? {
        // The field shows the view format; the API takes yyyy-MM-dd.
        return dateFormatterApi.serializeDate(dateFormatter.parse(date, dateFormatter.appDateFormat))
    }

    override fun scrollToErrorField(id: String) {
        // Scrolls the step 2 scroll view to the field's y inside its parent minus 48 pixels, or to
        // the top when the id is not on the current page. Example: a field at y = 600 scrolls to
        // 552.
        val scrollView = findViewById<ScrollView>(R.id.enroll_step2_omv_scroll_view)
        scrollView.smoothScrollTo(0, getViewById(id)?.let { it.y.toInt() - 48 } ?: 0)
    }

    private fun saveEnrollData(id: String, data: String) {
        // Every field listener stores its value through here, keyed by the same id strings the
        // step setups read back from enrollData.
        presenter.saveEnrollData(id, data)
    }

    /**
     * Sets FLAG_SECURE on the hosting activity's window, which blocks screenshots of it; initStep2
     * clears the flag again, so it follows which of those two steps was selected last. The context
     * must be the Activity itself, otherwise the cast throws.
     */
    private fun initStep1() {
        (context as Activity).window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        val termsAndConditionsLabel = findViewById<CLMLabel>(R.id.enroll_step1_omv_terms_label)
        val facebookEnrollCard = findViewById<CardView>(R.id.enroll_step1_omv_facebook_card_view)
        val googleEnrollCard = findViewById<CardView>(R.id.enroll_step1_omv_google_card_view)

        // Shows the first password policy message each time the step opens, undoing an earlier
        // hidePasswordLabel.
        showPasswordLabel()

        // "omvBg" gets three links in the terms label. The callback index follows the order of the
        // start/end pairs: 0 opens the terms, 1 the privacy policy, and any other index the
        // consent.
        if (flavor == "omvBg") {

            val startText = context.getString(R.string.enroll_step1_terms_click_start)
            val endText = context.getString(R.string.enroll_step1_terms_click_end)
            val startTerms = context.getString(R.string.enroll_step1_privacy_click_start)
            val endTerms = context.getString(R.string.enroll_step1_privacy_click_end)
            val startTerms2 = context.getString(R.string.enroll_step1_terms_of_use_click_start)
            val endTerms2 = context.getString(R.string.enroll_step1_terms_of_use_click_end)

            ClickableSpanUtils.makeTextClickable(termsAndConditionsLabel, startText, endText, startTerms, endTerms, startTerms2, endTerms2) {
                when (it) {
                    0 -> presenter.showTermsAndConditions()
                    1 -> presenter.showPrivacyPolicy()
                    else -> presenter.showConsent()
                }
            }
        } else {
            // Every other flavor gets two links: index 0 opens the terms, and anything else opens
            // the privacy policy.
            val startText = context.getString(R.string.enroll_step1_terms_click_start)
            val endText = context.getString(R.string.enroll_step1_terms_click_end)
            val startTerms = context.getString(R.string.enroll_step1_privacy_click_start)
            val endTerms = context.getString(R.string.enroll_step1_privacy_click_end)

            ClickableSpanUtils.makeTextClickable(termsAndConditionsLabel, startText, endText, startTerms, endTerms) {
                if (it == 0) {
                    presenter.showTermsAndConditions()
                } else {
                    presenter.showPrivacyPolicy()
                }
            }
        }

        // Both social sign-up cards blank the e-mail, confirmation and password fields before
        // handing over to the presenter.
        facebookEnrollCard.setOnClickListener {
            cleanStep1()
            presenter.onFacebookClick()
        }

        googleEnrollCard.setOnClickListener {
            cleanStep1()
            presenter.onGoogleClick()
        }

        // Restores values saved earlier, then attaches listeners that save every edit. Keys equal
        // the view id strings, so a value survives leaving and re-selecting the page; absent keys
        // leave fields untouched.
        val enrollData = presenter.getState().enrollData
        enrollData["enroll_step1_omv_email_edit_text"]?.let {
            (getViewById("enroll_step1_omv_email_edit_text") as CLMEditText).renderText(it)
        }
        enrollData["enroll_step1_omv_email_confirm_edit_text"]?.let {
            (getViewById("enroll_step1_omv_email_confirm_edit_text") as CLMEditText).renderText(it)
        }
        enrollData["enroll_step1_omv_password_edit_text"]?.let {
            (getViewById("enroll_step1_omv_password_edit_text") as CLMEditText).renderText(it)
        }

        (getViewById("enroll_step1_omv_email_edit_text") as CLMEditText).setTextListener {
            saveEnrollData("enroll_step1_omv_email_edit_text", it)
        }

        (getViewById("enroll_step1_omv_email_confirm_edit_text") as CLMEditText).setTextListener {
            saveEnrollData("enroll_step1_omv_email_confirm_edit_text", it)
        }

        (getViewById("enroll_step1_omv_password_edit_text") as CLMEditText).setTextListener {
            saveEnrollData("enroll_step1_omv_password_edit_text", it)
        }
    }

    private fun cleanStep1() {
        // Uses resource ids rather than id strings, so it clears the fields whichever page is
        // current.
        val emailEditText = findViewById<CLMEditText>(R.id.enroll_step1_omv_email_edit_text)
        val confirmEmailEditText = findViewById<CLMEditText>(R.id.enroll_step1_omv_email_confirm_edit_text)
        val passwordEditText = findViewById<CLMEditText>(R.id.enroll_step1_omv_password_edit_text)

        emailEditText.renderText("")
        confirmEmailEditText.renderText("")
        passwordEditText.renderText("")
    }

    /**
     * Clears the secure flag set by initStep1, then marks mandatory fields and wires the personal
     * data fields, the date picker, the spinners and the salutation group.
     */
    private fun initStep2() {
        (context as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        val nameEditText = findViewById<CLMEditText>(R.id.enroll_step2_omv_name_edit_text)
        val surnameEditText = findViewById<CLMEditText>(R.id.enroll_step2_omv_surname_edit_text)
        val birthDateEditText = findViewById<CLMEditText>(R.id.enroll_step2_omv_birth_date_edit_text)
        val salutationRadioGroup = findViewById<OmvRadioGroup>(R.id.enroll_step2_omv_salutation_radio_group)
        val countrySpinner = findViewById<OmvSpinner>(R.id.enroll_step2_omv_country_spinner)
        val postalCodeEditText = findViewById<CLMEditText>(R.id.enroll_step2_omv_postal_code_edit_text)
        val phoneDirSpinner = findViewById<OmvSpinner>(R.id.enroll_step2_omv_phone_directional_spinner)
        val phoneEditText = findViewById<CLMEditText>(R.id.enroll_step2_omv_phone_edit_text)

        val cityEditText = findViewById<CLMEditText>(R.id.enroll_step2_omv_city_edit_text)
        val streetEditText = findViewById<CLMEditText>(R.id.enroll_step2_omv_street_edit_text)
        val buildingNumberEditText = findViewById<CLMEditText>(R.id.enroll_step2_omv_building_edit_text)

        // For each mandatory verification entry, appends " *" to the matching field's hint or
        // label. The endsWith check keeps this stable across reruns: "City" becomes "City *" once
        // and stays that way. Property names not listed are ignored.
        presenter.getState().verificationData.forEach {
            if (it.mandatory) {
                when(it.property) {
                    "firstName" -> {
                        if (nameEditText.hint?.endsWith("*") != true) {
                            nameEditText.hint = nameEditText.hint.toString() + " *"
                        }
                    }
                    "lastName" -> {
                        if (surnameEditText.hint?.endsWith("*") != true) {
                            surnameEditText.hint = surnameEditText.hint.toString() + " *"
                        }
                    }
                    "birthDate" -> {
                        if (birthDateEditText.hint?.endsWith("*") != true) {
                            birthDateEditText.hint = birthDateEditText.hint.toString() + " *"
                        }
                    }
                    "title" -> {
                        val label = findViewById<CLMLabel>(R.id.enroll_step2_omv_salutation_label)
                        if (!label.text.toString().endsWith("*")) {
                            label.text = label.text.toString() + " *"
                        }
                    }
                    "country" -> {
                        // The country label is rebuilt from its string resource every time, so
                        // repeating this also never doubles the star.
                        countrySpinner.setLabel(context.getString(R.string.enroll_step2_country_label_hint) + " *")
                    }
                    "zipCode" -> {
                        if (postalCodeEditText.hint?.endsWith("*") != true) {
                            postalCodeEditText.hint = postalCodeEditText.hint.toString() + " *"
                        }
                    }
                    "mobile" -> {
                        if (phoneEditText.hint?.endsWith("*") != true) {
                            phoneEditText.hint = phoneEditText.hint.toString() + " *"
                        }
                    }
                    "city" -> {
                        if (cityEditText.hint?.endsWith("*") != true) {
                            cityEditText.hint = cityEditText.hint.toString() + " *"
                        }
                    }
                    "street" -> {
                        if (streetEditText.hint?.endsWith("*") != true) {
                            streetEditText.hint = streetEditText.hint.toString() + " *"
                        }
                    }
                    "houseNo" -> {
                        if (buildingNumberEditText.hint?.endsWith("*") != true) {
                            buildingNumberEditText.hint = buildingNumberEditText.hint.toString() + " *"
                        }
                    }
                }
            }
        }

        // Starts at the current date, or at the stored birth date when one parses, so the picker
        // opens on that day.
        var calendar = Calendar.getInstance()

        (birthDateEditText)?.apply {
            // With TYPE_NULL no soft keyboard opens; the date can only be set through the dialog.
            this.inputType = InputType.TYPE_NULL

            val date: Date? = if (presenter.getState().enrollData["enroll_step2_omv_birth_date_edit_text"] != null) {
                dateFormatter.parse(presenter.getState().enrollData["enroll_step2_omv_birth_date_edit_text"].orEmpty(), dateFormatter.appDateFormat)
            } else {
                null
            }
            if (date != null) {
                calendar.time = date
            }
            // DatePicker months are zero-based like Calendar.MONTH, so the values pass straight
            // through. Example: picking 5 March 1990 sets year 1990, month 2 and day 5 on the
            // calendar, and that instant is formatted into the field.
            val date2 =
                DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                    calendar.set(Calendar.YEAR, year)
                    calendar.set(Calendar.MONTH, month)
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    this.renderText(dateFormatter.parseAndFormatDate(calendar.timeInMillis))
                }
            // The dialog is built once per run of initStep2, themed with a Holo light dialog
            // context plus the CLMDateDialog style, and opens on the calendar's date.
            val dialog = CLMDatePickerDialog(
                ContextThemeWrapper(this@OmvEnrollScreen.context, android.R.style.Theme_Holo_Light_Dialog),
                com.talronor.clm.mobileapp.member.R.style.CLMDateDialog,
                date2,
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            )
            dialog.setStyle(CLMDatePickerDialogStyle.PRIMARY)
            val datePicker: DatePicker = dialog.datePicker
            // Blocking descendant focus keeps the picker's own number fields from taking keyboard
            // input. The calendar view is hidden, and maxDate forbids any date after the moment
            // the step was set up.
            datePicker.descendantFocusability = DatePicker.FOCUS_BLOCK_DESCENDANTS
            datePicker.calendarViewShown = false
            datePicker.maxDate = System.currentTimeMillis()
            // The field does not take focus by touch, so a tap reaches the click listener; focus
            // gained any other way also opens the dialog.
            isFocusableInTouchMode = false
            editInputText.setOnClickListener { dialog.show() }
            editInputText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) dialog.show()
            }
        }

        // Keeps (code, value) pairs in the order of the state's list; the spinner's reported
        // position indexes this list when saving.
        val countryList = presenter.getState().countries.map {
            Pair(it.code, it.value)
        }.toList()

        (countrySpinner)?.apply {
            setItems(countryList)
        }

        val salutationList = presenter.getState().titles.map { it.value }.toTypedArray()
        salutationRadioGroup?.apply {
            // Radio buttons are created only while there are fewer buttons than titles, so reruns
            // add no duplicates; there is one button per title, labelled in title order.
            if (buttons.size < salutationList.size) {
                initRadioButtons(salutationList.size, true, 0)
                initLabels(salutationList)
                requestLayout()
            }
        }

        postalCodeEditText?.apply {
           // Postal code and phone accept digits only: the number input type brings a numeric
           // keyboard, and the key listener drops any other character.
           editText?.inputType = InputType.TYPE_CLASS_NUMBER
            editText?.keyListener = DigitsKeyListener.getInstance("0123456789")
        }

        val phoneDirectionalList = presenter.getState().areaNumbers.map {
            Pair(it.code, it.value)
        }

        phoneDirSpinner?.apply {
            setItems(phoneDirectionalList)
        }

        phoneEditText?.apply {
            editText?.inputType = InputType.TYPE_CLASS_NUMBER
            editText?.keyListener = DigitsKeyListener.getInstance("0123456789")
        }

        val enrollData = presenter.getState().enrollData
        enrollData["enroll_step2_omv_name_edit_text"]?.let {
            (getViewById("enroll_step2_omv_name_edit_text") as CLMEditText).renderText(it)
        }
        enrollData["enroll_step2_omv_surname_edit_text"]?.let {
            (getViewById("enroll_step2_omv_surname_edit_text") as CLMEditText).renderText(it)
        }
        enrollData["enroll_step2_omv_birth_date_edit_text"]?.let {
            (getViewById("enroll_step2_omv_birth_date_edit_text") as CLMEditText).renderText(it)
        }
        // The saved salutation is the title text, so the button to check is found by that text's
        // position in the titles list.
        enrollData["enroll_step2_omv_salutation_radio_group"]?.let { title ->
            (getViewById("enroll_step2_omv_salutation_radio_group") as OmvRadioGroup)
                .setCheckedButton(presenter.getState().titles.map { it.value }.indexOf(title))
        }
        // The country is stored as its code, so setItem receives a code here; the phone prefix is
        // stored as its display value.
        enrollData["enroll_step2_omv_country_spinner"]?.let {
            (getViewById("enroll_step2_omv_country_spinner") as OmvSpinner).setItem(it)
        }
        enrollData["enroll_step2_omv_postal_code_edit_text"]?.let {
            (getViewById("enroll_step2_omv_postal_code_edit_text") as CLMEditText).renderText(it)
        }
        enrollData["enroll_step2_omv_city_edit_text"]?.let {
            (getViewById("enroll_step2_omv_city_edit_text") as CLMEditText).renderText(it)
        }
        enrollData["enroll_step2_omv_street_edit_text"]?.let {
            (getViewById("enroll_step2_omv_street_edit_text") as CLMEditText).renderText(it)
        }
        enrollData["enroll_step2_omv_building_edit_text"]?.let {
            (getViewById("enroll_step2_omv_building_edit_text") as CLMEditText).renderText(it)
        }
        enrollData["enroll_step2_omv_phone_directional_spinner"]?.let {
            (getViewById("enroll_step2_omv_phone_directional_spinner") as OmvSpinner).setItem(it)
        }
        enrollData["enroll_step2_omv_phone_edit_text"]?.let {
            (getViewById("enroll_step2_omv_phone_edit_text") as CLMEditText).renderText(it)
        }

        (getViewById("enroll_step2_omv_name_edit_text") as CLMEditText).setTextListener {
            // Each text listener first clears that field's error and then stores the new text.
            hideEditTextError("enroll_step2_omv_name_edit_text")
            saveEnrollData("enroll_step2_omv_name_edit_text", it)
        }

        (getViewById("enroll_step2_omv_surname_edit_text") as CLMEditText).setTextListener {
            hideEditTextError("enroll_step2_omv_surname_edit_text")
            saveEnrollData("enroll_step2_omv_surname_edit_text", it)
        }

        (getViewById("enroll_step2_omv_birth_date_edit_text") as CLMEditText).setTextListener {
            hideEditTextError("enroll_step2_omv_birth_date_edit_text")
            saveEnrollData("enroll_step2_omv_birth_date_edit_text", it)
            // After saving, the birth date is also handed to the presenter for its own check.
            presenter.checkBirthDate(it)
        }

        (getViewById("enroll_step2_omv_salutation_radio_group") as OmvRadioGroup).listener = object : OmvRadioGroup.CheckedChangeListener {
            override fun onCheckedChanged(radioButton: OmvRadioButton?) {
                // Stores the checked button's label text rather than its index, which matches the
                // restore above.
                radioButton?.getLabel()?.let { saveEnrollData("enroll_step2_omv_salutation_radio_group", it) }
            }
        }

        (getViewById("enroll_step2_omv_country_spinner") as OmvSpinner).onItemSelected = {
            if (!(getViewById("enroll_step2_omv_country_spinner") as OmvSpinner).isPlaceholderVisible) {
                // Saves only the code of the chosen country and skips the placeholder entry.
                saveEnrollData("enroll_step2_omv_country_spinner", countryList[it].first)
            }
        }

        (getViewById("enroll_step2_omv_postal_code_edit_text") as CLMEditText).setTextListener {
            hideEditTextError("enroll_step2_omv_postal_code_edit_text")
            saveEnrollData("enroll_step2_omv_postal_code_edit_text", it)
        }

        (getViewById("enroll_step2_omv_city_edit_text") as CLMEditText).setTextListener {
            hideEditTextError("enroll_step2_omv_city_edit_text")
            saveEnrollData("enroll_step2_omv_city_edit_text", it)
        }

        (getViewById("enroll_step2_omv_street_edit_text") as CLMEditText).setTextListener {
            hideEditTextError("enroll_step2_omv_street_edit_text")
            saveEnrollData("enroll_step2_omv_street_edit_text", it)
        }

        (getViewById("enroll_step2_omv_building_edit_text") as CLMEditText).setTextListener {
            hideEditTextError("enroll_step2_omv_building_edit_text")
            saveEnrollData("enroll_step2_omv_building_edit_text", it)
        }

        (getViewById("enroll_step2_omv_phone_directional_spinner") as OmvSpinner).onItemSelected = {
            if (!(getViewById("enroll_step2_omv_phone_directional_spinner") as OmvSpinner).isPlaceholderVisible) {
                // The prefix spinner saves the value part, unlike the country spinner, and also
                // clears the phone number field's error.
                saveEnrollData("enroll_step2_omv_phone_directional_spinner", phoneDirectionalList[it].second)
                hideEditTextError("enroll_step2_omv_phone_edit_text")
            }
        }

        (getViewById("enroll_step2_omv_phone_edit_text") as CLMEditText).setTextListener {
            hideEditTextError("enroll_step2_omv_phone_edit_text")
            saveEnrollData("enroll_step2_omv_phone_edit_text", it)
        }
    }

    /**
     * Shows the invitation field only when the presenter has no household invitation token. With a
     * token, all three invitation views are hidden and no listener is attached; the promo field is
     * restored and saved in both cases.
     */
    private fun initStep3() {
        val enrollData = presenter.getState().enrollData

        if (!presenter.getHouseholdInvitationToken().isNullOrEmpty()) {
            findViewById<CLMLabel>(R.id.enroll_step3_omv_invitation_label).visibility = View.GONE
            findViewById<CLMLabel>(R.id.enroll_step3_omv_invitation_description_label).visibility = View.GONE
            findViewById<CLMEditText>(R.id.enroll_step3_omv_invitation_edit_text).visibility = View.GONE
        } else {
            enrollData["enroll_step3_omv_invitation_edit_text"]?.let {
                (getViewById("enroll_step3_omv_invitation_edit_text") as CLMEditText).renderText(it)
            }
            (getViewById("enroll_step3_omv_invitation_edit_text") as CLMEditText).setTextListener {
                saveEnrollData("enroll_step3_omv_invitation_edit_text", it)
            }
        }

        enrollData["enroll_step3_omv_promo_edit_text"]?.let {
            (getViewById("enroll_step3_omv_promo_edit_text") as CLMEditText).renderText(it)
        }
        (getViewById("enroll_step3_omv_promo_edit_text") as CLMEditText).setTextListener {
            saveEnrollData("enroll_step3_omv_promo_edit_text", it)
        }
    }

    private fun initStepAddCard() {
        // Only a stored false preselects the without-card background; otherwise neither choice is
        // drawn as selected until the user taps one.
        if (presenter.getState().userWithLoyaltyCard == false) {
            findViewById<View>(R.id.radio_button_without_card).setBackground(resources.getDrawable(R.drawable.background_radio_button_checked))
        }

        val enrollData = presenter.getState().enrollData
        enrollData["enroll_step_add_card_card_input"]?.let {
            (getViewById("enroll_step_add_card_card_input") as OmvEditText).editText.renderText(it)
        }
        (getViewById("enroll_step_add_card_card_input") as OmvEditText).editText.setTextListener {
            saveEnrollData("enroll_step_add_card_card_input", it)
        }

        findViewById<LinearLayout>(R.id.i_have_card_root_view).setOnClickListener {
            presenter.getState().userWithLoyaltyCard = true
            findViewById<View>(R.id.radio_button_with_card).setBackground(resources.getDrawable(R.drawable.background_radio_button_checked))
            findViewById<View>(R.id.radio_button_without_card).setBackground(resources.getDrawable(R.drawable.background_radio_button))
            findViewById<ConstraintLayout>(R.id.i_have_card_info_root_view).setVisibility(View.VISIBLE)
            findViewById<CLMLabel>(R.id.enroll_step_add_card_i_dont_have_card_info_label).setVisibility(View.GONE)
            findViewById<OmvEditText>(R.id.enroll_step_add_card_card_input).onIconClick = {
                presenter.showPermissionIfNeededOrShowScanner()
            }
        }

        // Choosing no card records false, reverses the backgrounds and hides the card input. A
        // card number stored in the enrollData captured at setup is blanked in the field.
        findViewById<LinearLayout>(R.id.i_dont_have_card_root_view).setOnClickListener {
            presenter.getState().userWithLoyaltyCard = false
            findViewById<View>(R.id.radio_button_with_card).setBackground(resources.getDrawable(R.drawable.background_radio_button))
            findViewById<View>(R.id.radio_button_without_card).setBackground(resources.getDrawable(R.drawable.background_radio_button_checked))
            findViewById<ConstraintLayout>(R.id.i_have_card_info_root_view).setVisibility(View.GONE)
            findViewById<CLMLabel>(R.id.enroll_step_add_card_i_dont_have_card_info_label).setVisibility(View.VISIBLE)
            if (enrollData["enroll_step_add_card_card_input"] != null) {
                (getViewById("enroll_step_add_card_card_input") as OmvEditText).editText.renderText("")
            }
        }
    }

    /**
     * Dispatches the last step by flavor. "omvSi", "omvRo" and "omvBg" each have their own setup,
     * and every other flavor falls through to the generic one below, which has a two-link terms
     * label and two plain checkboxes.
     */
    private fun initStep4() {
        if (flavor == "omvSi") {
            initStep4Si()
            return
        }

        if (flavor == "omvRo") {
            initStep4Ro()
            return
        }

        if (flavor == "omvBg") {
            initStep4Bg()
            return
        }

        findViewById<OmvCheckbox>(R.id.enroll_step4_omv_terms_and_conditions_checkbox)?.getLabel()?.let {
            val start = context.getString(R.string.enroll_step4_terms_click_start)
            val end = context.getString(R.string.enroll_step4_terms_click_end)
            val startTerms = context.getString(R.string.enroll_step4_privacy_click_start)
            val endTerms = context.getString(R.string.enroll_step4_privacy_click_end)
            ClickableSpanUtils.makeTextClickable(it, start, end, startTerms, endTerms) {
                if (it == 0) {
                    presenter.showTermsAndConditions()
                } else {
                    presenter.showPrivacyPolicy()
                }
            }
        }

        // Checkbox state is stored as text. toBoolean() is true only for "true" in any case, and
        // only true values re-check a box; a false value never unchecks one.
        val enrollData = presenter.getState().enrollData
        enrollData["enroll_step4_omv_terms_and_conditions_checkbox"]?.let {
            if (it.toBoolean()) (getViewById("enroll_step4_omv_terms_and_conditions_checkbox") as OmvCheckbox).check()
        }
        enrollData["enroll_step4_newsletter_checkbox"]?.let {
            if (it.toBoolean()) (getViewById("enroll_step4_newsletter_checkbox") as OmvCheckbox).check()
        }

        (getViewById("enroll_step4_omv_terms_and_conditions_checkbox") as OmvCheckbox).setClickListener { _, isChecked ->
            saveEnrollData("enroll_step4_omv_terms_and_conditions_checkbox", isChecked.toString())
        }

        (getViewById("enroll_step4_newsletter_checkbox") as OmvCheckbox).setClickListener { _, isChecked ->
            saveEnrollData("enroll_step4_newsletter_checkbox", isChecked.toString())
        }
    }

    /**
     * The "omvRo" variant has a two-link terms label and a newsletter label whose link opens the
     * consent. It also has three channel checkboxes (email, SMS, push) kept in line with the
     * newsletter checkbox.
     */
    private fun initStep4Ro() {
        findViewById<OmvCheckbox>(R.id.enroll_step4_omv_terms_and_conditions_checkbox)?.getLabel()?.let {
            val startText = context.getString(R.string.enroll_step4_terms_click_start)
            val endText = context.getString(R.string.enroll_step4_terms_click_end)
            val startTerms = context.getString(R.string.enroll_step4_privacy_click_start)
            val endTerms = context.getString(R.string.enroll_step4_privacy_click_end)
            ClickableSpanUtils.makeTextClickable(it, startText, endText, startTerms, endTerms) {
                if (it == 0) {
                    presenter.showTermsAndConditions()
                } else {
                    presenter.showPrivacyPolicy()
                }
            }
        }

        findViewById<OmvCheckbox>(R.id.enroll_step4_newsletter_checkbox)?.let {
            it.getLabel()?.let {
                val startText = context.getString(R.string.enroll_step4_newsletter_label_click)
                val endText = context.getString(R.string.enroll_step4_newsletter_label_click)
                ClickableSpanUtils.makeTextClickable(it, startText, endText) {
                    presenter.showConsent()
                }
            }
        }

        val enrollData = presenter.getState().enrollData
        enrollData["enroll_step4_omv_terms_and_conditions_checkbox"]?.let {
            if (it.toBoolean()) (getViewById("enroll_step4_omv_terms_and_conditions_checkbox") as OmvCheckbox).check()
        }
        enrollData["enroll_step4_newsletter_checkbox"]?.let {
            if (it.toBoolean()) (getViewById("enroll_step4_newsletter_checkbox") as OmvCheckbox).check()
        }

        (getViewById("enroll_step4_omv_terms_and_conditions_checkbox") as OmvCheckbox).setClickListener { _, isChecked ->
            saveEnrollData("enroll_step4_omv_terms_and_conditions_checkbox", isChecked.toString())
        }

        // Each channel checkbox reports its permission to the presenter and updates the
        // newsletter. Checking any channel checks the newsletter; unchecking one leaves it checked
        // only while another channel is still on. Example: with email and SMS on, unchecking email
        // leaves SMS on, so the newsletter stays checked and "true" is saved.
        findViewById<OmvCheckbox>(R.id.enroll_step4_email_checkbox)?.setClickListener { _, isChecked ->
            presenter.setEmailPermission(isChecked)
            if (isChecked) {
                findViewById<OmvCheckbox>(R.id.enroll_step4_newsletter_checkbox).check()
                saveEnrollData("enroll_step4_newsletter_checkbox", "true")
            } else {
                if (!findViewById<OmvCheckbox>(R.id.enroll_step4_sms_checkbox).isChecked && !findViewById<OmvCheckbox>(R.id.enroll_step4_push_checkbox).isChecked) {
                    findViewById<OmvCheckbox>(R.id.enroll_step4_newsletter_checkbox).uncheck()
                    saveEnrollData("enroll_step4_newsletter_checkbox", "false")
                } else {
                    findViewById<OmvCheckbox>(R.id.enroll_step4_newsletter_checkbox).check()
                    saveEnrollData("enroll_step4_newsletter_checkbox", "true")
                }
            }
        }

        // SMS follows the same rule, with email and push as the other channels.
        findViewById<OmvCheckbox>(R.id.enroll_step4_sms_checkbox)?.setClickListener { _, isChecked ->
            presenter.setSmsPermission(isChecked)
            if (isChecked) {
                findViewById<OmvCheckbox>(R.id.enroll_step4_newsletter_checkbox).check()
                saveEnrollData("enroll_step4_newsletter_checkbox", "true")
            } else {
                if (!findViewById<OmvCheckbox>(R.id.enroll_step4_email_checkbox).isChecked && !findViewById<OmvCheckbox>(R.id.enroll_step4_push_checkbox).isChecked) {
                    findViewById<OmvCheckbox>(R.id.enroll_step4_newsletter_checkbox).uncheck()
                    saveEnrollData("enroll_step4_newsletter_checkbox", "false")
                } else {
                    findViewById<OmvCheckbox>(R.id.enroll_step4_newsletter_checkbox).check()
                    saveEnrollData("enroll_step4_newsletter_checkbox", "true")
                }
            }
        }

        // Push follows the same rule, with email and SMS as the other channels.
        findViewById<OmvCheckbox>(R.id.enroll_step4_push_checkbox)?.setClickListener { _, isChecked ->
            presenter.setPushPermission(isChecked)
            if (isChecked) {
                findViewById<OmvCheckbox>(R.id.enroll_step4_newsletter_checkbox).check()
                saveEnrollData("enroll_step4_newsletter_checkbox", "true")
            } else {
                if (!findViewById<OmvCheckbox>(R.id.enroll_step4_email_checkbox).isChecked && !findViewById<OmvCheckbox>(R.id.enroll_step4_sms_checkbox).isChecked) {
                    findViewById<OmvCheckbox>(R.id.enroll_step4_newsletter_checkbox).uncheck()
                    saveEnrollData("enroll_step4_newsletter_checkbox", "false")
                } else {
                    findViewById<OmvCheckbox>(R.id.enroll_step4_newsletter_checkbox).check()
                    saveEnrollData("enroll_step4_newsletter_checkbox", "true")
                }
            }
        }

        // The three channel checkboxes are made visible only in this variant.
        findViewById<OmvCheckbox>(R.id.enroll_step4_sms_checkbox)?.visibility = View.VISIBLE
        findViewById<OmvCheckbox>(R.id.enroll_step4_email_checkbox)?.visibility = View.VISIBLE
        findViewById<OmvCheckbox>(R.id.enroll_step4_push_checkbox)?.visibility = View.VISIBLE

        (getViewById("enroll_step4_newsletter_checkbox") as OmvCheckbox).setClickListener { _, isChecked ->
            saveEnrollData("enroll_step4_newsletter_checkbox", isChecked.toString())
            // Unchecking the newsletter unchecks all three channels and revokes each permission;
            // checking it turns on no channel.
            if (!isChecked) {
                findViewById<OmvCheckbox>(R.id.enroll_step4_sms_checkbox).uncheck()
                findViewById<OmvCheckbox>(R.id.enroll_step4_email_checkbox).uncheck()
                findViewById<OmvCheckbox>(R.id.enroll_step4_push_checkbox).uncheck()
                presenter.setSmsPermission(false)
                presenter.setPushPermission(false)
                presenter.setEmailPermission(false)
            }
        }
    }

    /**
     * The "omvBg" variant has three links on the terms label, the third opening the consent. It
     * also shows the special offers checkbox and saves the state of all three checkboxes.
     */
    private fun initStep4Bg() {
        findViewById<OmvCheckbox>(R.id.enroll_step4_omv_terms_and_conditions_checkbox)?.getLabel()?.let {
            val startText = context.getString(R.string.enroll_step4_terms_click_start)
            val endText = context.getString(R.string.enroll_step4_terms_click_end)
            val startTerms = context.getString(R.string.enroll_step4_privacy_click_start)
            val endTerms = context.getString(R.string.enroll_step4_privacy_click_end)
            val startTerms2 = context.getString(R.string.enroll_step4_terms_of_use_mobile_app_click)
            val endTerms2 = context.getString(R.string.enroll_step4_terms_of_use_mobile_app_click)
            ClickableSpanUtils.makeTextClickable(it, startText, endText, startTerms, endTerms, startTerms2, endTerms2) {
                when (it) {
                    0 -> presenter.showTermsAndConditions()
                    1 -> presenter.showPrivacyPolicy()
                    else -> presenter.showConsent()
                }
            }
        }

        findViewById<OmvCheckbox>(R.id.enroll_step4_special_offers_checkbox)?.visibility = View.VISIBLE

        val enrollData = presenter.getState().enrollData
        enrollData["enroll_step4_omv_terms_and_conditions_checkbox"]?.let {
            if (it.toBoolean()) (getViewById("enroll_step4_omv_terms_and_conditions_checkbox") as OmvCheckbox).check()
        }
        enrollData["enroll_step4_newsletter_checkbox"]?.let {
            if (it.toBoolean()) (getViewById("enroll_step4_newsletter_checkbox") as OmvCheckbox).check()
        }
        enrollData["enroll_step4_special_offers_checkbox"]?.let {
            if (it.toBoolean()) (getViewById("enroll_step4_special_offers_checkbox") as OmvCheckbox).check()
        }

        (getViewById("enroll_step4_omv_terms_and_conditions_checkbox") as OmvCheckbox).setClickListener { _, isChecked ->
            saveEnrollData("enroll_step4_omv_terms_and_conditions_checkbox", isChecked.toString())
        }

        (getViewById("enroll_step4_newsletter_checkbox") as OmvCheckbox).setClickListener { _, isChecked ->
            saveEnrollData("enroll_step4_newsletter_checkbox", isChecked.toString())
        }

        (getViewById("enroll_step4_special_offers_checkbox") as OmvCheckbox).setClickListener { _, isChecked ->
            saveEnrollData("enroll_step4_special_offers_checkbox", isChecked.toString())
        }
    }

    /**
     * The "omvSi" variant has a two-link terms label and shows the special offers checkbox. The
     * info labels under the newsletter and offers checkboxes are shown while the box is checked
     * and hidden otherwise.
     */
    private fun initStep4Si() {
        findViewById<OmvCheckbox>(R.id.enroll_step4_omv_terms_and_conditions_checkbox)?.getLabel()?.let {
            val startText = context.getString(R.string.enroll_step4_terms_click_start)
            val endText = context.getString(R.string.enroll_step4_terms_click_end)
            val startTerms = context.getString(R.string.enroll_step4_privacy_click_start)
            val endTerms = context.getString(R.string.enroll_step4_privacy_click_end)

            ClickableSpanUtils.makeTextClickable(it, startText, endText, startTerms, endTerms) {
                if (it == 0) {
                    presenter.showTermsAndConditions()
                } else {
                    presenter.showPrivacyPolicy()
                }
            }
        }

        findViewById<OmvCheckbox>(R.id.enroll_step4_special_offers_checkbox)?.visibility = View.VISIBLE

        val enrollData = presenter.getState().enrollData
        enrollData["enroll_step4_omv_terms_and_conditions_checkbox"]?.let {
            if (it.toBoolean()) (getViewById("enroll_step4_omv_terms_and_conditions_checkbox") as OmvCheckbox).check()
        }
        enrollData["enroll_step4_newsletter_checkbox"]?.let {
            if (it.toBoolean()) (getViewById("enroll_step4_newsletter_checkbox") as OmvCheckbox).check()
        }
        enrollData["enroll_step4_special_offers_checkbox"]?.let {
            if (it.toBoolean()) (getViewById("enroll_step4_special_offers_checkbox") as OmvCheckbox).check()
        }

        (getViewById("enroll_step4_omv_terms_and_conditions_checkbox") as OmvCheckbox).setClickListener { _, isChecked ->
            saveEnrollData("enroll_step4_omv_terms_and_conditions_checkbox", isChecked.toString())
        }

        // These flags are shared by the two kinds of listener on each checkbox. They are locals,
        // so they start false on every run of this method, whatever state was restored above.
        var newsletterClicked = false
        var offersClicked = false

        (getViewById("enroll_step4_newsletter_checkbox") as OmvCheckbox).setClickListener { _, isChecked ->
            saveEnrollData("enroll_step4_newsletter_checkbox", isChecked.toString())
            if (isChecked) findViewById<CLMLabel>(R.id.enroll_step4_newsletter_info).visibility =
                View.VISIBLE else findViewById<CLMLabel>(R.id.enroll_step4_newsletter_info).visibility =
                View.GONE
            newsletterClicked = isChecked
        }


        (getViewById("enroll_step4_special_offers_checkbox") as OmvCheckbox).setClickListener { _, isChecked ->
            saveEnrollData("enroll_step4_special_offers_checkbox", isChecked.toString())
            if (isChecked) findViewById<CLMLabel>(R.id.enroll_step4_special_offers_info).visibility =
                View.VISIBLE else findViewById<CLMLabel>(R.id.enroll_step4_special_offers_info).visibility =
                View.GONE
            offersClicked = isChecked
        }

        (getViewById("enroll_step4_newsletter_checkbox") as OmvCheckbox).setOnClickListener {
            // The plain view click listener toggles the same flag and sets the info label from it,
            // so the label follows whichever listener ran last.
            newsletterClicked = !newsletterClicked
            if (newsletterClicked) findViewById<CLMLabel>(R.id.enroll_step4_newsletter_info).visibility =
                View.VISIBLE else findViewById<CLMLabel>(R.id.enroll_step4_newsletter_info).visibility =
                View.GONE
        }

        (getViewById("enroll_step4_special_offers_checkbox") as OmvCheckbox).setOnClickListener {
            // The offers checkbox uses the same toggle for its own flag and info label.
            offersClicked = !offersClicked
            if (offersClicked) findViewById<CLMLabel>(R.id.enroll_step4_special_offers_info).visibility =
                View.VISIBLE else findViewById<CLMLabel>(R.id.enroll_step4_special_offers_info).visibility =
                View.GONE
        }
    }



    override fun setNewCardNumber(value: String) {
        // Writes a card number given by the presenter into the add-card input; the input is found
        // by resource id, so this works from any kept page.
        findViewById<OmvEditText>(R.id.enroll_step_add_card_card_input).setValue(value)
    }

    override fun hidePasswordLabel() {
        findViewById<CLMLabel>(R.id.enroll_step1_omv_password_policy_label).visibility = View.GONE
    }

    /**
     * Shows the policy label with the first password policy message, or null text when the list is
     * empty.
     */
    override fun showPasswordLabel() {
        findViewById<CLMLabel>(R.id.enroll_step1_omv_password_policy_label).visibility = View.VISIBLE
        findViewById<CLMLabel>(R.id.enroll_step1_omv_password_policy_label).text = presenter.getState().passwordPolicies.firstOrNull()?.message
    }

    companion object {
        /**
         * The navigation point that inflates screen_enroll_omv; that layout must contain the
         * toolbar, pager and progress ids bound in init().
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_enroll_omv)
    }

}
