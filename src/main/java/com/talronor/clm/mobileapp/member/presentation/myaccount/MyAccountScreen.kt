/*
 * Displays a member's account page as a FrameLayout that shows a collapsing profile header and a
 * RecyclerView of account rows, and sends user actions to a presenter. inject must run first: it
 * resolves the presenter, image renderer and callbacks handler, listens to app bar offsets and
 * adds the floating profile image in addCollapsingItem. render then applies each view state: it
 * updates the name and toolbar title, rebuilds myAccountDetailsList through generateDetails and
 * restores the saved header image position. Avatar loads go through customerDetailsSubject, and
 * renderAvatar swaps row 1 of the shared list between the add-photo and edit-photo forms.
 */
package com.talronor.clm.mobileapp.member.presentation.myaccount

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Address
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.image.glide.AvatarLink
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.getLocalString
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMProfileImageView
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.R
import com.talronor.clm.mobileapp.member.data.MyAccoundDetailsRecordTag
import com.talronor.clm.mobileapp.member.data.MyAccountDetailsRecordData
import com.talronor.clm.mobileapp.member.data.MyAccountRecordType
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.talronor.clm.mobileapp.member.presentation.HeaderMyAccountImageBehavior
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.view.RxView
import com.theartofdev.edmodo.cropper.CropImage

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

import kotlin.math.abs

import kotlinx.android.synthetic.main.screen_my_account.view.*

open class MyAccountScreen @JvmOverloads  constructor(context: Context, attrs: AttributeSet? = null,
                                           defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr), MemberContract.MyAccountView,
    Architecture.CLMCallback, AppBarLayout.OnOffsetChangedListener
{
    // ENTRY ties navigation to this layout. The percentages are fractions of the app bar's total
    // scroll range, where 0 is fully expanded and 1 is fully collapsed.
    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_my_account)
        /**
         * With a 200 px scroll range, an offset of -180 gives 0.9, so the small toolbar title
         * fades in from that point on.
         */
        private const val PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.9f
        /**
         * With a 200 px scroll range, an offset of -60 gives 0.3, so the picture label box fades
         * out from that point on.
         */
        private const val PERCENTAGE_TO_HIDE_TOP_CONTAINER = 0.3f
        private const val ALPHA_ANIMATIONS_DURATION = 100L
    }

    // Assigned in inject. Any render or click that arrives before inject throws
    // UninitializedPropertyAccessException.
    override lateinit var presenter: MemberContract.MyAccountPresenter
    lateinit var callbacksHandler: Architecture.CLMCallbacksHandler
    protected lateinit var imageRenderer: ImageRenderer
    protected val dateFormatter: ClmDateFormatter = context.injector().instance()
    private var builder: AlertDialog.Builder? = null
    private var dialog: AlertDialog? = null
    // Changes only when the app bar reaches exactly 0 or 1, so between the ends it keeps the last
    // end reached. onDetachedFromWindow passes it to the presenter.
    private var expanded = true
    // This list is shared by reference with the adapter. generateDetails rebuilds it in place, and
    // renderAvatar replaces the picture row, which it expects at index 1.
    protected var myAccountDetailsList = ArrayList<MyAccountDetailsRecordData>()
    // Holds the sendAvatarAmount of the last avatar pushed through the subject. render reloads the
    // avatar only when the state carries a higher count.
    var versionAvatar = 0
    open var adapter = MyAccountListAdapter(context, myAccountDetailsList)
    var authLogin = true
    // Together with isToolbarTitleVisible, this remembers the current fade state, so each fade
    // starts once per threshold crossing and not on every offset event.
    private var isTopContainerVisible = true
    private var isToolbarTitleVisible = false
    // Created in addCollapsingItem during inject, and null until then. Its layout params carry the
    // HeaderMyAccountImageBehavior that render and onDetachedFromWindow read.
    protected var profileImageView: CLMProfileImageView? = null
    private val resourcesResolver: CLMResourcesResolver = context.injector().instance()
    private var isFirstRenderer = true
    // Built by generateDetails and reused by the first renderAvatar callback, which draws the
    // initials in place of the picture.
    protected var initials = ""
    // A BehaviorSubject replays its latest value to new subscribers. Each value it emits triggers
    // renderAvatar through the subscription made in addCollapsingItem.
    protected var customerDetailsSubject = BehaviorSubject.create<CustomerDetails>()

    // Turns the pixel offset into a fraction of the range: with a range of 300 and an offset of
    // -150, percentage is 0.5. That hides the top container (0.5 ≥ 0.3), leaves the title hidden
    // (0.5 < 0.9) and leaves expanded unchanged. A null app bar uses 1 as the divisor.
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
        val maxScroll = appBarLayout?.totalScrollRange ?: 1
        val percentage = abs(offset).toFloat() / maxScroll.toFloat()

        if (percentage == 1f)
            expanded = false
        else if (percentage == 0f)
            expanded = true

        handleProgressOnTopLayout(percentage)
        handleProgressOnToolbar(percentage)
    }

    // Runs only when this view is registered as a lifecycle observer. Unregistering stops activity
    // results from reaching a destroyed screen.
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        callbacksHandler.removeCallback (this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        callbacksHandler.addCallback (this)
    }

    // Passes the expanded flag and the image behavior to the presenter before detaching, so a
    // later state can restore them in render. This needs inject to have created profileImageView,
    // because casting null layout params throws.
    override fun onDetachedFromWindow() {
        val header = profileImageView?.layoutParams as CoordinatorLayout.LayoutParams
        val behavior1 = header.behavior as HeaderMyAccountImageBehavior
        presenter.savePositionImage(expanded, behavior1)
        callbacksHandler.removeCallback (this)
        super.onDetachedFromWindow()
    }

    // Fades the picture label box out once the collapse reaches 30% and back in below that. The
    // visibility flag keeps it from restarting while the state stays the same.
    private fun handleProgressOnTopLayout(percentage: Float) {
        if (percentage >= PERCENTAGE_TO_HIDE_TOP_CONTAINER) {
            if (isTopContainerVisible) {
                startAlphaAnimation(findViewById(R.id.my_account_picture_labels_box), ALPHA_ANIMATIONS_DURATION, View.INVISIBLE)
                isTopContainerVisible = false
            }
        }
        else {
            if (!isTopContainerVisible) {
                startAlphaAnimation(findViewById(R.id.my_account_picture_labels_box), ALPHA_ANIMATIONS_DURATION, View.VISIBLE)
                isTopContainerVisible = true
            }
        }
    }

    // Shows the small toolbar title at 90% collapse or more and hides it below that, which mirrors
    // the top-container logic at a different threshold.
    private fun handleProgressOnToolbar(percentage: Float) {
        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {
            if (!isToolbarTitleVisible) {
                startAlphaAnimation(findViewById(R.id.titleSmall), ALPHA_ANIMATIONS_DURATION, View.VISIBLE)
                isToolbarTitleVisible = true
            }
        }
        else {
            if (isToolbarTitleVisible) {
                startAlphaAnimation(findViewById(R.id.titleSmall), ALPHA_ANIMATIONS_DURATION, View.INVISIBLE)
                isToolbarTitleVisible = false
            }
        }
    }

    // Sets up the RecyclerView with a vertical linear layout, a grey divider and the shared
    // adapter. It then sends row clicks and switch changes to the presenter.
    override fun initList() {
        val layoutManager = LinearLayoutManager(context)
        myAccountList.layoutManager = layoutManager
        myAccountList.itemAnimator = DefaultItemAnimator()
        myAccountList.layoutDirection = resources.configuration.layoutDirection
        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // The !! throws if the divider drawable can't be resolved.
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_grey)!!)
        myAccountList.addItemDecoration(itemDecoration)
        myAccountList.adapter = adapter
        adapter.listener = object : MyAccountListAdapter.Listener{
            override fun onItemClicked(position: Int, tag: MyAccoundDetailsRecordTag?, dynamicAttributeCode: String?) {
                // authLogin is read when the click happens, so the presenter gets the value set by
                // the latest render.
                presenter.actionClick(tag, dynamicAttributeCode, authLogin)
            }

            override fun onSwitchChanged(isChecked: Boolean, name: String?) {
                // A null name becomes the literal string "null" through Kotlin's nullable
                // toString.
                presenter.termsAndConditionsChecked(isChecked, name.toString())
            }

            override fun onSwitchBiometricChanged(isChecked: Boolean) {
                presenter.biometricChecked(isChecked)
            }
        }
    }

    // Emits a click for each press of the dialog's positive button. dialog must be non-null when
    // this is called, or the !! throws.
    override fun dialogPictureBtnPressed(): Observable<Any> {
        return RxView.clicks(dialog!!.getButton(AlertDialog.BUTTON_POSITIVE))
    }

    // Clicks on the large placeholder view stand for taps on the customer picture.
    override fun customerPicturePressed(): Observable<Any> {
        return RxView.clicks(findViewById(R.id.placeHolderBig))
    }

    override fun render(state: MemberContract.MyAccountViewState) {

        // Reloads the avatar only if the state asks for it and its count is newer. For example,
        // versionAvatar 2 against sendAvatarAmount 3 reloads it. Clearing the flag on the state
        // object stops the same state from asking again.
        if(state.isAvatarReDownload && state.customerDetails != null && (versionAvatar < state.customerDetails!!.sendAvatarAmount)) {
            renderAvatar(profileImageView!!, state.customerDetails!!)
            state.isAvatarReDownload = false
        }
        // Pushes details when the subject is empty or the new avatar count is strictly higher.
        // Repeated renders with the same count don't reload the avatar, and the subscriber then
        // records the new count in versionAvatar.
        if(state.customerDetails != null && (customerDetailsSubject.value == null || customerDetailsSubject.value.sendAvatarAmount < state.customerDetails!!.sendAvatarAmount)) {
            customerDetailsSubject.onNext(state.customerDetails!!)
        }
        renderFullName(state)
        // Copies the already formatted full name, so it must come after renderFullName.
        titleSmall.text = accountDetailsFirstLastName.text
        // Kotlin's toBoolean is true only for "true" in any case. Any other value, or a missing
        // attribute, sets authLogin to false, and that must happen before generateDetails decides
        // on the username row.
        authLogin = state.authLogin?.value?.toBoolean() ?: false
        // generateDetails force-unwraps customerDetails and attributes, so it runs only when both
        // are present.
        if(state.customerDetails != null && state.attributes != null && isFirstRenderer) {
            generateDetails(state)
        }
        // Each render sets the listeners again and replaces the previous ones.
        backArrowNavigation.setOnClickListener {
            presenter.backToMenu()
        }
        settingsButton.setOnClickListener{
            presenter.goToSettings()
        }



        // When the state carries a saved start position, this expands or collapses the app bar and
        // copies the saved coordinates into the image behavior.
        if (state.startX != null && state.startX != null) {
            val header = profileImageView?.layoutParams as CoordinatorLayout.LayoutParams
            val behavior1 = header.behavior as HeaderMyAccountImageBehavior
            appBarMyAccount.setExpanded(state.expanded)
            behavior1.expanded = state.expanded
            behavior1.startX = state.startX!!
            behavior1.startY = state.startY!!
            behavior1.endX = state.endX!!
            behavior1.endY = state.endY!!
        }
    }

    // Formats first and last name with the shared name pattern. A missing customer or name is
    // shown as an empty string.
    open fun renderFullName(state: MemberContract.MyAccountViewState) {
        accountDetailsFirstLastName.text = resources.getString(R.string.labels_cma_core_utils_format_name,
            state.customerDetails?.firstName ?: "", state.customerDetails?.lastName ?: "")
    }

    // Clears and refills the list in a fixed order: profile header, picture row at index 1,
    // salutation, full name, username (only when authLogin), gender, birthday and dynamic
    // attributes. Then come the loyalty card section, the identifier request, security, contact
    // details, address, a spacer and logout.
    open fun generateDetails(state: MemberContract.MyAccountViewState) {
        myAccountDetailsList.clear()
        myAccountDetailsList.add(MyAccountDetailsRecordData(label = context.getString(R.string.labels_cma_member_account_profileInformation), type = MyAccountRecordType.HEADER))

        // Needs a non-null customer and first name, or `length!!` throws. With "anna" and "smith",
        // initials become "AS". An empty name adds no letter.
        if (state.customerDetails?.firstName?.length!! > 0) {
            initials = state.customerDetails!!.firstName!![0].toUpperCase().toString()
        }
        if (state.customerDetails?.lastName?.length!! > 0) {
            initials += state.customerDetails!!.lastName!![0].toUpperCase().toString()
        }
        // The picture row depends on whether the inner image view is shown. GONE adds the "add
        // photo" row with initials, VISIBLE adds the "edit photo" row, and INVISIBLE adds no
        // picture row.
        if(profileImageView!!.findViewById<View>(R.id.profileImageImageView).visibility == View.GONE) {
            profileImageView?.setInitials(initials)
        }

        if(profileImageView!!.findViewById<View>(R.id.profileImageImageView).visibility == View.GONE) {
            myAccountDetailsList.add(MyAccountDetailsRecordData(tag = MyAccoundDetailsRecordTag.CHOOSE_PICTURE,  labelAdd = context.getString(R.string.labels_cma_member_account_add_profilePhoto), type = MyAccountRecordType.LABEL_ADD))
        }
        else if (profileImageView!!.findViewById<View>(R.id.profileImageImageView).visibility == View.VISIBLE) {
            myAccountDetailsList.add(MyAccountDetailsRecordData(tag = MyAccoundDetailsRecordTag.CHOOSE_PICTURE,  label = context.getString(R.string.labels_cma_member_account_edit_profilePhoto), type = MyAccountRecordType.LABEL))
        }
        myAccountDetailsList.add(MyAccountDetailsRecordData(tag = MyAccoundDetailsRecordTag.SALUTATION_TYPE, label = context.getString(R.string.labels_cma_core_common_data_customer_salutation),
            labelAdd = context.getString(R.string.labels_cma_member_account_add_salutation), value = state.customerDetails!!.title, type = MyAccountRecordType.DETAIL_FILLED))
        myAccountDetailsList.add(MyAccountDetailsRecordData(tag = MyAccoundDetailsRecordTag.FULL_NAME, label = context.getString(R.string.labels_cma_core_common_data_customer_fullname),
            value = state.customerDetails!!.firstName + " " + state.customerDetails!!.lastName, type = MyAccountRecordType.DETAIL_FILLED))
        if(authLogin){
            myAccountDetailsList.add(MyAccountDetailsRecordData(tag = MyAccoundDetailsRecordTag.USERNAME, label = context.getString(R.string.labels_cma_core_common_data_customer_username),
                labelAdd = context.getString(R.string.labels_cma_member_account_add_username), value = state.customerDetails!!.login, type = MyAccountRecordType.DETAIL_FILLED))
        }
        // Maps the stored gender code to its display value through genderList. An unknown code
        // gives an empty string.
        val gender = state.genderList.firstOrNull { it.code == state.customerDetails!!.gender }?.value ?: ""
        myAccountDetailsList.add(MyAccountDetailsRecordData(tag = MyAccoundDetailsRecordTag.GENDER, label = context.getString(R.string.labels_cma_core_common_data_customer_gender),
            labelAdd = context.getString(R.string.labels_cma_member_account_add_gender), value = gender, type = MyAccountRecordType.DETAIL_FILLED))
        myAccountDetailsList.add(MyAccountDetailsRecordData(tag = MyAccoundDetailsRecordTag.BIRTHDAY, label = context.getString(R.string.labels_cma_core_common_data_customer_birthDate),
            labelAdd = context.getString(R.string.labels_cma_member_account_add_birthDate),
            value = dateFormatter.parseAndFormatDate(state.customerDetails!!.birthDate), type = MyAccountRecordType.DETAIL_FILLED))
        generateAttributes(state.customerDetails!!, state)

        // The loyalty card header and card row are added only when mainIdentifier is not the empty
        // string.
        if (state.customerDetails!!.mainIdentifier != "") {
            myAccountDetailsList.add(MyAccountDetailsRecordData(label = context.getString(R.string.labels_cma_member_account_yourLoyaltyCard), type = MyAccountRecordType.HEADER))
            myAccountDetailsList.add(MyAccountDetailsRecordData(imageResource = R.drawable.virtual_card_header, value = state.customerDetails!!.mainIdentifier, type = MyAccountRecordType.CARD))
        }
        // An open hook that subclasses can override to change or drop the identifier request row.
        addRequestIdentifier()

        myAccountDetailsList.add(MyAccountDetailsRecordData(label = context.getString(R.string.labels_cma_member_account_security), type = MyAccountRecordType.HEADER))
        myAccountDetailsList.add(MyAccountDetailsRecordData(tag = MyAccoundDetailsRecordTag.CHANGE_PASSWORD, label = context.getString(R.string.labels_cma_member_account_edit_password), type = MyAccountRecordType.LABEL))


        myAccountDetailsList.add(MyAccountDetailsRecordData(label = context.getString(R.string.labels_cma_member_account_contactInformations), type = MyAccountRecordType.HEADER))
        // The address is force-unwrapped, so customer details without an address throw here.
        myAccountDetailsList.add(MyAccountDetailsRecordData(tag = MyAccoundDetailsRecordTag.CHANGE_EMAIL, label = context.getString(R.string.labels_cma_member_account_edit_email),
            value = state.customerDetails!!.address!!.email, type = MyAccountRecordType.DETAIL_FILLED))
        generatePhone(state, state.customerDetails!!)

        myAccountDetailsList.add(MyAccountDetailsRecordData(tag = MyAccoundDetailsRecordTag.ADD_ADDRESS, label = context.getString(R.string.labels_cma_core_common_data_address),
            labelAdd = context.getString(R.string.labels_cma_member_address_add), type = MyAccountRecordType.LABEL_EXTEND))
        myAccountDetailsList.add(MyAccountDetailsRecordData(type = MyAccountRecordType.EMPTY))
        myAccountDetailsList.add(MyAccountDetailsRecordData(tag = MyAccoundDetailsRecordTag.LOGOUT,  label = context.getString(R.string.labels_cma_settings_actions_logOut), type = MyAccountRecordType.LOGOUT))

        // Gives the adapter the same list instance, then refreshes every row.
        adapter.list = myAccountDetailsList
        adapter.notifyDataSetChanged()
    }

    // Adds the phone row only when the state allows phone numbers, and it needs a non-null
    // address.
    open fun  generatePhone(state: MemberContract.MyAccountViewState, customerDetails: CustomerDetails){
        if(state.isAuthPhoneNumber) {
            myAccountDetailsList.add(MyAccountDetailsRecordData(tag = MyAccoundDetailsRecordTag.PHONE_NUMBER, label = context.getString(R.string.labels_cma_core_common_data_address_phoneNumber),
                labelAdd = context.getString(R.string.labels_cma_member_account_add_phoneNumber), value = customerDetails.address!!.phone, type = MyAccountRecordType.DETAIL_FILLED))
        }
    }
    open fun addRequestIdentifier() {
        myAccountDetailsList.add(MyAccountDetailsRecordData(tag = MyAccoundDetailsRecordTag.REQUEST_IDENTIFIER, labelAdd = context.getString(R.string.labels_cma_member_account_requestIdentifier), type = MyAccountRecordType.LABEL_ADD))
    }

    // Adds one row for each visible attribute definition, in definition order, using the
    // customer's value with the same code. Editable definitions always produce a row, either
    // filled or an "add" prompt. Non-editable ones get a row only when a value exists. They are
    // tagged DYNAMIC_ATTRIBUTE_NONE_EDITABLE and passed isEditable = true.
    open fun generateAttributes(customerDetails: CustomerDetails, state: MemberContract.MyAccountViewState){
        state.attributes!!.forEach {
            if(it.visible) {
                if(it.editable){
                    // Boolean type "B": "1" and "0" are shown as the localized true and false text
                    // in state.langCode. Any other stored value turns into an "add" prompt.
                    if(it.valueType == "B"){


                        val att = customerDetails.attributes.firstOrNull { att -> att.code == it.code }
                        if(att != null) {
                            if (att.value == "1") {
                                myAccountDetailsList.add(MyAccountDetailsRecordData(tag = MyAccoundDetailsRecordTag.DYNAMIC_ATTRIBUTE, code = it.code, label = it.name,
                                    value = context.getLocalString(R.string.labels_cma_core_utils_boolean_true, state.langCode),
                                    type = MyAccountRecordType.DETAIL_FILLED))
                            }
                            else if (att.value == "0") {
                                myAccountDetailsList.add(MyAccountDetailsRecordData(tag = MyAccoundDetailsRecordTag.DYNAMIC_ATTRIBUTE, code = it.code, label = it.name,
                                    value = context.getLocalString(R.string.labels_cma_core_utils_boolean_false, state.langCode),
                                    type = MyAccountRecordType.DETAIL_FILLED))
                            }
                            else{
                                myAccountDetailsList.add(MyAccountDetailsRecordData(tag = MyAccoundDetailsRecordTag.DYNAMIC_ATTRIBUTE, code = it.code, label = it.name,
                                    labelAdd = context.getString(R.string.labels_cma_member_account_add_dynamicAttribute, it.name), type = MyAccountRecordType.LABEL_ADD))
                            }
                        }
                        else{
                            // This branch is reached only when no value was found, so this lookup
                            // also returns null and the "add" prompt row is added.
                            val att = customerDetails.attributes.firstOrNull { att -> att.code == it.code }
                            if(att != null) {
                                myAccountDetailsList.add(MyAccountDetailsRecordData(tag = MyAccoundDetailsRecordTag.DYNAMIC_ATTRIBUTE, code = it.code, label = it.name,
                                    value = att.value, type = MyAccountRecordType.DETAIL_FILLED))
                            }
                            else {
                                myAccountDetailsList.add(MyAccountDetailsRecordData(tag = MyAccoundDetailsRecordTag.DYNAMIC_ATTRIBUTE, code = it.code, label = it.name,
                                    labelAdd = context.getString(R.string.labels_cma_member_account_add_dynamicAttribute, it.name), type = MyAccountRecordType.LABEL_ADD))
                            }

                        }

                    }
                    else if(it.valueType == "D"){
                        // Date type "D": a stored value is reformatted by dateFormatter, and a
                        // null value is passed on as an empty string.
                        val att = customerDetails.attributes.firstOrNull { att -> att.code == it.code }
                        if(att != null) {
                            myAccountDetailsList.add(MyAccountDetailsRecordData(tag = MyAccoundDetailsRecordTag.DYNAMIC_ATTRIBUTE, code = it.code, label = it.name,
                                value = dateFormatter.parseAndFormatDate(att.value ?: ""), type = MyAccountRecordType.DETAIL_FILLED))
                        }
                        else {
                            myAccountDetailsList.add(MyAccountDetailsRecordData(tag = MyAccoundDetailsRecordTag.DYNAMIC_ATTRIBUTE, code = it.code, label = it.name,
                                labelAdd = context.getString(R.string.labels_cma_member_account_add_dynamicAttribute, it.name), type = MyAccountRecordType.LABEL_ADD))
                        }
                    }
                    else{
                        // Any other type shows the raw stored value as it is.
                        val att = customerDetails.attributes.firstOrNull { att -> att.code == it.code }
                        if(att != null) {
                            myAccountDetailsList.add(MyAccountDetailsRecordData(tag = MyAccoundDetailsRecordTag.DYNAMIC_ATTRIBUTE, code = it.code, label = it.name,
                                value = att.value, type = MyAccountRecordType.DETAIL_FILLED))
                        }
                        else {
                            myAccountDetailsList.add(MyAccountDetailsRecordData(tag = MyAccoundDetailsRecordTag.DYNAMIC_ATTRIBUTE, code = it.code, label = it.name,
                                labelAdd = context.getString(R.string.labels_cma_member_account_add_dynamicAttribute, it.name), type = MyAccountRecordType.LABEL_ADD))
                        }
                    }
                }
                else {

                    // Non-editable boolean: only "1" or "0" yields a row, so any other stored
                    // value adds nothing.
                    if(it.valueType == "B"){
                        val att = customerDetails.attributes.firstOrNull { att -> att.code == it.code }
                        if(att != null) {
                            if (att.value == "1") {
                                myAccountDetailsList.add(MyAccountDetailsRecordData(tag = MyAccoundDetailsRecordTag.DYNAMIC_ATTRIBUTE_NONE_EDITABLE, code = it.code, label = it.name,
                                    value = context.getLocalString(R.string.labels_cma_core_utils_boolean_true, state.langCode),
                                    type = MyAccountRecordType.DETAIL_FILLED, isEditable = true))
                            }
                            else if (att.value == "0") {
                                myAccountDetailsList.add(MyAccountDetailsRecordData(tag = MyAccoundDetailsRecordTag.DYNAMIC_ATTRIBUTE_NONE_EDITABLE, code = it.code, label = it.name,
                                    value = context.getLocalString(R.string.labels_cma_core_utils_boolean_false, state.langCode),
                                    type = MyAccountRecordType.DETAIL_FILLED, isEditable = true))
                            }
                        }
                        else {
                            // Reached only when no value was found, so this lookup returns null
                            // again and no row is added.
                            val att = customerDetails.attributes.firstOrNull { att -> att.code == it.code }
                            if(att != null) {
                                myAccountDetailsList.add(MyAccountDetailsRecordData(tag = MyAccoundDetailsRecordTag.DYNAMIC_ATTRIBUTE_NONE_EDITABLE, code = it.code, label = it.name,
                                    value = att.value, type = MyAccountRecordType.DETAIL_FILLED, isEditable = true))
                            }
                        }
                    }
                    else if(it.valueType == "D"){
                        // A non-editable date attribute is shown only when a value exists.
                        val att = customerDetails.attributes.firstOrNull { att -> att.code == it.code }
                        if(att != null) {
                            myAccountDetailsList.add(MyAccountDetailsRecordData(tag = MyAccoundDetailsRecordTag.DYNAMIC_ATTRIBUTE_NONE_EDITABLE, code = it.code, label = it.name,
                                value = dateFormatter.parseAndFormatDate(att.value ?: ""), type = MyAccountRecordType.DETAIL_FILLED, isEditable = true))
                        }
                    }
                    else {
                        val att = customerDetails.attributes.firstOrNull { att -> att.code == it.code }
                        if(att != null) {
                            myAccountDetailsList.add(MyAccountDetailsRecordData(tag = MyAccoundDetailsRecordTag.DYNAMIC_ATTRIBUTE_NONE_EDITABLE, code = it.code, label = it.name,
                                value = att.value, type = MyAccountRecordType.DETAIL_FILLED, isEditable = true))
                        }
                    }
                }
            }
        }
    }
    // Joins the non-empty house, street, city and postal code, in that order, with ", ". For
    // example, house "12", a null street, city "Rivertown" and postal code "0001" give "12,
    // Rivertown, 0001". A null address gives an empty string.
    open fun extractAddress(address: Address?): String {
        val info = ArrayList<String>()
        if (address?.house != null && address.house!! != "") {
            info.add(address.house!!)
        }
        if (address?.street != null && address.street!! != "") {
            info.add(address.street!!)
        }
        if (address?.city != null && address.city!! != "") {
            info.add(address.city!!)
        }
        if (address?.postalCode != null && address.postalCode!! != "") {
            info.add(address.postalCode!!)
        }
        return TextUtils.join(", ", info)
    }

    // Must run before render or any click handling. It resolves the dependencies, registers for
    // activity results and listens to app bar offsets. It hides the small title at once (duration
    // 0, to match isToolbarTitleVisible = false) and then builds the floating profile image.
    override fun inject(fragment: BaseFragment) {
        presenter = context.injector().with(Pair<MemberContract.MyAccountView, Fragment>(this, fragment)).instance()
        imageRenderer = context.injector().with(fragment as Fragment).instance()
        callbacksHandler = context.injector().instance()
        callbacksHandler.addCallback(this)

        appBarMyAccount.addOnOffsetChangedListener(this)
        startAlphaAnimation(titleSmall, 0, View.INVISIBLE)
        addCollapsingItem()

        settingsButton.backgroundTintList =  ColorStateList.valueOf(resourcesResolver.resolveColor(R.string.styles_color_background))
    }

    // Runs the interface's default handling first. It then forwards only crop-image results that
    // carry a result extra, sending the cropped image's URI to the presenter.
    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super<Architecture.CLMCallback>.activityResult(requestCode, resultCode, data)
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (data?.extras?.get(CropImage.CROP_IMAGE_EXTRA_RESULT) != null) {
                val result: CropImage.ActivityResult = data?.extras?.get(CropImage.CROP_IMAGE_EXTRA_RESULT) as CropImage.ActivityResult
                presenter.sendAvatar(result.uri)
            }
        }
    }

    // The visibility argument only picks the fade direction (0→1 or 1→0). fillAfter keeps the
    // final alpha, and the view's visibility property is never changed.
    private fun startAlphaAnimation(v: View, duration: Long, visibility: Int) {
        val alphaAnimation = if (visibility == View.VISIBLE)
            AlphaAnimation(0f, 1f)
        else
            AlphaAnimation(1f, 0f)

        alphaAnimation.duration = duration
        alphaAnimation.fillAfter = true
        v.startAnimation(alphaAnimation)
    }

   // Creates the profile image view and attaches a HeaderMyAccountImageBehavior that moves it
   // between the big and small placeholders as the app bar collapses. It is sized from a dimension
   // resource and aligned to END in right-to-left locales.
   private fun addCollapsingItem() {
       val clmProfileImageView = CLMProfileImageView(context)
       val behavior = HeaderMyAccountImageBehavior()
       if (behavior.startX == 0f && behavior.startY == 0f) {
           behavior.startPlaceholder = findViewById(R.id.placeHolderBig)
           behavior.endPlaceholder = findViewById(R.id.placeHolderSmall)
       }
       val size = resources.getDimension(R.dimen.header_account_profile_image_size).toInt()

       val layoutParams = CoordinatorLayout.LayoutParams(size, size)
       layoutParams.behavior = behavior

       if (TextUtils.getLayoutDirectionFromLocale(resources.configuration.locale) == View.LAYOUT_DIRECTION_RTL) {
           layoutParams.gravity = Gravity.END
       }

       clmProfileImageView.layoutParams = layoutParams
       clmProfileImageView.imageView.setImageResource(R.drawable.img_account_picture_light)
       // Converts 8 dp to pixels for the elevation: at a display density of 2 this gives 16 px,
       // which draws the image above the app bar content.
       clmProfileImageView.elevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics)

       profileImageView = clmProfileImageView
       myAccountLayout.addView(clmProfileImageView)

       // The subscription receives the subject's current value at once if it has one, then every
       // later push. Each value records its avatar count and renders the image.
       customerDetailsSubject.subscribe(object : Consumer<CustomerDetails> {
           override fun accept(customerDetails: CustomerDetails) {
               versionAvatar = customerDetails.sendAvatarAmount
               renderAvatar(clmProfileImageView, customerDetails)
           }
       })
    }

    // Asks the image renderer for the avatar at the fixed link, passing the avatar count and
    // account id. The first callback shows initials and turns row 1 into the "add photo" row. The
    // second hides initials and turns row 1 into the "edit photo" row.
    open fun renderAvatar(profileImageView: CLMProfileImageView, customerDetails: CustomerDetails) {
        imageRenderer.renderAvatar(
            profileImageView.imageView,
            AvatarLink("b2c/me/avatar"),
            {
                profileImageView.showInitialsView()
                profileImageView.setInitials(initials)
                // The row is replaced only when index 1 is the picture row and not already in the
                // target form. This leaves rows built by generateDetails alone and avoids extra
                // adapter refreshes.
                if(myAccountDetailsList.size > 1 && myAccountDetailsList[1].tag == MyAccoundDetailsRecordTag.CHOOSE_PICTURE && myAccountDetailsList[1].labelAdd != context.getString(R.string.labels_cma_member_account_add_profilePhoto)){
                    myAccountDetailsList.removeAt(1)
                    myAccountDetailsList.add(1, MyAccountDetailsRecordData(tag = MyAccoundDetailsRecordTag.CHOOSE_PICTURE,  labelAdd = context.getString(R.string.labels_cma_member_account_add_profilePhoto), type = MyAccountRecordType.LABEL_ADD))
                    adapter.notifyDataSetChanged()
                }
      },
            {
                profileImageView.hideInitialsView()
                if(myAccountDetailsList.size > 1 && myAccountDetailsList[1].tag == MyAccoundDetailsRecordTag.CHOOSE_PICTURE && myAccountDetailsList[1].label != context.getString(R.string.labels_cma_member_account_edit_profilePhoto)){
                    myAccountDetailsList.removeAt(1)
                    myAccountDetailsList.add(1, MyAccountDetailsRecordData(tag = MyAccoundDetailsRecordTag.CHOOSE_PICTURE,  label = context.getString(R.string.labels_cma_member_account_edit_profilePhoto), type = MyAccountRecordType.LABEL))
                    adapter.notifyDataSetChanged()
                }
            },
            customerDetails.sendAvatarAmount,
            customerDetails.accountId
        )
    }
}
