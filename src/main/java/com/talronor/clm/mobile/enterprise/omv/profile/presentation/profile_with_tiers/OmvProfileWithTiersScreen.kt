/*
 * Renders a loyalty profile screen: a header card with points, avatar, name and tier progress,
 * above a fixed six-row settings list whose clicks go to the presenter. inject must run before
 * render, because it fills the lateinit presenter, image renderer and build flavor that render and
 * its click handlers read. init registers the list's row layouts and divider, and each render call
 * then rebinds the list and redraws the header from the view state. renderTiers chooses one tier
 * bar or dot, hiding the others first through hideAllTiers, and picks per-language texts from
 * tracker strings by locale and flavor.
 */
package com.talronor.clm.mobile.enterprise.omv.profile.presentation.profile_with_tiers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration

import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.member.data.model.OmvMemberDataContract
import com.talronor.clm.mobile.enterprise.omv.profile.OmvProfileContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.image.glide.AvatarLink
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMProfileImageView
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

import java.util.Locale

/**
 * Custom ConstraintLayout that acts as the profile view for the presenter, and is reached through
 * the ENTRY navigation point.
 */
class OmvProfileWithTiersScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), OmvProfileContract.OmvProfileView {
    /**
     * Set in inject from the injector, keyed by this view and its fragment; render's list and
     * button clicks call it, so it must be set before the first render.
     */
    override lateinit var presenter: OmvProfileContract.OmvProfilePresenter
    /**
     * Built in inject for the fragment; renderTiers uses it to load the avatar into the header
     * card.
     */
    private lateinit var imageRenderer: ImageRenderer
    /**
     * Build flavor read from OmvBuildConfig in inject; renderTiers compares it with "omvRo" and
     * "omvBg" to pick the tier text language.
     */
    private lateinit var flavor: String
    /**
     * Sets up the toolbar and the list's view types and divider once, before any render, so the
     * list can inflate a layout for each type id that render returns.
     */
    override fun init() {
        super<OmvProfileContract.OmvProfileView>.init()

                // Each ItemType id maps to a layout: the two section titles use
                // item_profile_section and the four tappable rows use item_profile, which is why
                // renderSectionTitle and renderItemTitle look up different label ids.
                val viewTypesList: List<Architecture.CLMListView.ViewType> = listOf(
                    Architecture.CLMListView.ViewType(
                        ItemType.GENERAL_TITLE.value,
                        R.layout.item_profile_section
                    ),
                    Architecture.CLMListView.ViewType(
                        ItemType.ACCOUNT_DETAILS.value,
                        R.layout.item_profile
                    ),
                    Architecture.CLMListView.ViewType(
                        ItemType.PERMISSIONS.value,
                        R.layout.item_profile
                    ),
                    Architecture.CLMListView.ViewType(
                        ItemType.PRIVACY_TITLE.value,
                        R.layout.item_profile_section
                    ),
                    Architecture.CLMListView.ViewType(
                        ItemType.CHANGE_PASSWORD.value,
                        R.layout.item_profile
                    ),
                    Architecture.CLMListView.ViewType(
                        ItemType.DELETE_ACCOUNT.value,
                        R.layout.item_profile
                    )
                )


        findViewById<CLMToolbar>(R.id.profile_toolbar).setTitle(resources.getString(R.string.profile_title))
            findViewById<CLMToolbar>(R.id.profile_toolbar).setState(ToolbarContract.State.BACK)

        findViewById<CLMListView>(R.id.profile_list_view).setViewTypes(viewTypesList)

        val dividerItemDecoration =
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val horizontalDivider = ContextCompat.getDrawable(context, R.drawable.divider_horizontal)
        // The divider drawable must exist in resources, because the !! throws if getDrawable
        // returns null.
        dividerItemDecoration.setDrawable(horizontalDivider!!)
        findViewById<CLMListView>(R.id.profile_list_view).addItemDecoration(dividerItemDecoration)
    }

    /**
     * Resolves dependencies from the injector; the Pair binds the presenter to both this view and
     * the fragment, so the presenter can reach each of them.
     */
    override fun inject(fragment: BaseFragment) {
        super<OmvProfileContract.OmvProfileView>.inject(fragment)
        presenter = injector(context).with(
            Pair<OmvProfileContract.OmvProfileView, Fragment>(this, fragment)
        ).instance()
        flavor = injector(context).instance<OmvBuildConfig>().flavor
        imageRenderer = injector(context).with(fragment as Fragment).instance()

    }

    /**
     * Redraws the screen from one state object; the progress bar follows showProgress on every
     * call, but the header and list are only redrawn when customerDetails is not null, so a null
     * customer leaves whatever was drawn before.
     */
    override fun render(state: OmvProfileContract.OmvProfileViewState) {
        if (state.showProgress) {
            findViewById<ProgressBar>(R.id.profile_progress_bar).visibility = View.VISIBLE
        } else {
            findViewById<ProgressBar>(R.id.profile_progress_bar).visibility = View.GONE
        }
        state.customerDetails?.let {
            renderTiers(it, state)
            // The list is given a new Renderable on each render, and its bindView captures this
            // state, so the change-password row shows or hides from the latest state.
            findViewById<CLMListView>(R.id.profile_list_view).render(object : Architecture.CLMListView.Renderable {

                // Must equal the number of positions mapped in getViewTypeForPos; positions 0 to 5
                // each give one ItemType.
                override val size: Int = 6

                override fun bindView(view: View, pos: Int) {
                    when (getViewTypeForPos(pos)) {
                        ItemType.GENERAL_TITLE.value -> renderSectionTitle(
                            view,
                            R.string.profile_item_general
                        )
                        ItemType.ACCOUNT_DETAILS.value -> renderItemTitle(
                            view,
                            R.string.profile_item_account
                        )
                        ItemType.PERMISSIONS.value -> renderItemTitle(
                            view,
                            R.string.profile_item_permission
                        )
                        ItemType.PRIVACY_TITLE.value -> renderSectionTitle(
                            view,
                            R.string.profile_item_privacy
                        )
                        // This row is the only one whose visibility depends on state; it is shown
                        // again explicitly when allowed, because a row view bound earlier may
                        // still have height 0 from hideView.
                        ItemType.CHANGE_PASSWORD.value -> {
                            if (state.showChangePasswordTab) {
                                showView(view)
                                renderItemTitle(view, R.string.profile_item_change_password)
                            } else
                                hideView(view)
                        }
                        ItemType.DELETE_ACCOUNT.value -> renderItemTitle(
                            view,
                            R.string.profile_item_delete_account
                        )
                    }
                }

                // Position and type id are the same number here, for example position 4 gives
                // CHANGE_PASSWORD, whose value is 4; any other position gives -1, which no when
                // branch matches.
                override fun getViewTypeForPos(pos: Int): Int =
                    when (pos) {

                        0 -> ItemType.GENERAL_TITLE.value
                        1 -> ItemType.ACCOUNT_DETAILS.value
                        2 -> ItemType.PERMISSIONS.value
                        3 -> ItemType.PRIVACY_TITLE.value
                        4 -> ItemType.CHANGE_PASSWORD.value
                        5 -> ItemType.DELETE_ACCOUNT.value
                        else -> -1
                    }

                // Section titles have no branch here, so tapping them does nothing; a hidden
                // change-password row has zero height and so gets no taps.
                override fun onItemClick(item: View, pos: Int) {
                    when (getViewTypeForPos(pos)) {
                        ItemType.ACCOUNT_DETAILS.value -> presenter.onEditProfileClick()
                        ItemType.PERMISSIONS.value -> presenter.onPermissionClick()
                        ItemType.CHANGE_PASSWORD.value -> presenter.onChangePasswordClicked()
                        ItemType.DELETE_ACCOUNT.value -> presenter.onDeleteAccountClicked()
                    }
                }

            })
        }
    }
    /**
     * Fills the header card: points, avatar and name, then the tier progress and tier texts, then
     * the benefits button, which is wired to the presenter on every call.
     */
    private fun renderTiers(
        customer: OmvMemberDataContract.OmvCustomerDetails?,
        state: OmvProfileContract.OmvProfileViewState
    ) {

        // The points value and label are shown whether or not a customer is given; the number is
        // formatted by ClmTextUtils from mainPointsBalance.
        findViewById<View>(R.id.profile_header).findViewById<View>(R.id.customer_tier_card).findViewById<CLMLabel>(R.id.profile_header_points_value).visibility = View.VISIBLE
        findViewById<View>(R.id.profile_header).findViewById<View>(R.id.customer_tier_card).findViewById<CLMLabel>(R.id.profile_header_points_label).visibility = View.VISIBLE
        findViewById<View>(R.id.profile_header).findViewById<View>(R.id.customer_tier_card).findViewById<CLMLabel>(R.id.profile_header_points_value).text = ClmTextUtils.getNumberFormattedString(state.mainPointsBalance, "",',',' ',"", "", true, 0, true)
        // Avatar and name are only updated for a non-null customer; render passes the non-null
        // customerDetails, so this branch runs on each render call.
        if (customer != null) {
            // Initials are read here so the failure callback can show them if the image does not
            // load.
            val initials = state.initials
            // On load failure the profile image view switches to its initials view with these
            // initials; on success the initials view is hidden, so a later success undoes an
            // earlier failure.
            imageRenderer.renderAvatar(
                imageView = findViewById<View>(R.id.profile_header).findViewById<View>(R.id.customer_tier_card).findViewById<CLMProfileImageView>(R.id.profileImageView).imageView,
                avatarLink = AvatarLink("b2c/me/avatar"),
                onLoadFailedListener = {
                    findViewById<View>(R.id.profile_header).findViewById<View>(R.id.customer_tier_card).findViewById<CLMProfileImageView>(R.id.profileImageView)!!.showInitialsView()
                    findViewById<View>(R.id.profile_header).findViewById<View>(R.id.customer_tier_card).findViewById<CLMProfileImageView>(R.id.profileImageView).setInitials(initials)
                },
                onResourceReadyListener = {
                    findViewById<View>(R.id.profile_header).findViewById<View>(R.id.customer_tier_card).findViewById<CLMProfileImageView>(R.id.profileImageView).hideInitialsView()
                },
                customerId = state.accountId
            )


            findViewById<View>(R.id.profile_header).findViewById<View>(R.id.customer_tier_card).findViewById<CLMLabel>(R.id.profile_header_name).text =
                resources.getString(R.string.tiers_customer_card_name, state.firstName, state.lastName)
        }
        // Picks the first tracker whose code equals the state's tier code; with no match, or no
        // trackers, tracker is null and the tier info and status card are hidden.
        val tracker =  state.trackers.firstOrNull {it.code == state.tierCode}

        // Clears every tier bar and dot up front, so when startValueText is not BASIC, GOLD or
        // PLATINUM, none is shown.
        hideAllTiers()
        tracker.let{
            if (it != null) {
                findViewById<View>(R.id.profile_header).findViewById<View>(R.id.customer_tier_card).findViewById<CLMLabel>(R.id.tier_info_label).visibility = View.VISIBLE
                findViewById<View>(R.id.profile_header).findViewById<View>(R.id.customer_tier_card).findViewById<CardView>(R.id.status_card).visibility = View.VISIBLE
                // Fraction of the tier goal reached, used as the bar's width percentage; for
                // example currentValue 250 and maxValue 1000 give 0.25, so the bar takes a quarter
                // of the parent's width.
                val percent = it.currentValue.toFloat()/it.maxValue

                    // The width rule is applied to tier_constraint, the ConstraintLayout that
                    // holds the tier bars.
                    val constraintLayout: ConstraintLayout = findViewById(R.id.tier_constraint)

                    // The ConstraintSet copies the layout's current constraints first, so applyTo
                    // only changes the chosen bar's percent width and keeps the other constraints.
                    val set = ConstraintSet()
                    set.clone(constraintLayout)
                    // Each tier has its own bar and dot, and the bar's colour is chosen by the
                    // tracker's start value text.
                    when(it.startValueText)
                    {
                        "BASIC"->{
                            // A zero current value shows a dot instead of a bar, so the tier still
                            // shows a marker when the bar would have no width.
                            if(it.currentValue.toLong() == 0L)
                            {
                                hideAllTiers()
                                findViewById<View>(R.id.profile_header).findViewById<View>(R.id.customer_tier_card).findViewById<View>(R.id.tier_progress).findViewById<CardView>(R.id.basic_tier_progress_dot).visibility = View.VISIBLE
                            }
                            else
                            {
                                // Width changes before the bar is made visible; hideAllTiers again
                                // clears the other bars and dots, then only this bar is shown.
                                set.constrainPercentWidth(R.id.basic_tier_progress, percent)
                                set.applyTo(constraintLayout)
                                hideAllTiers()
                                findViewById<View>(R.id.profile_header).findViewById<View>(R.id.customer_tier_card).findViewById<View>(R.id.tier_progress).findViewById<CardView>(R.id.basic_tier_progress).visibility = View.VISIBLE
                            }
                        }
                        "GOLD"->{
                            // Same rule as BASIC: zero shows the gold dot, any other value shows
                            // the gold bar at the computed percent width.
                            if(it.currentValue.toLong() == 0L)
                            {
                                hideAllTiers()
                                findViewById<View>(R.id.profile_header).findViewById<View>(R.id.customer_tier_card).findViewById<View>(R.id.tier_progress).findViewById<CardView>(R.id.gold_tier_progress_dot).visibility = View.VISIBLE
                            }
                            else
                            {
                                set.constrainPercentWidth(R.id.gold_tier_progress, percent)
                                set.applyTo(constraintLayout)
                                hideAllTiers()
                                findViewById<View>(R.id.profile_header).findViewById<View>(R.id.customer_tier_card).findViewById<View>(R.id.tier_progress).findViewById<CardView>(R.id.gold_tier_progress).visibility = View.VISIBLE
                            }
                        }
                        "PLATINUM"->{
                            // Same rule as BASIC for the platinum dot and bar.
                            if(it.currentValue.toLong() == 0L)
                            {
                                hideAllTiers()
                                findViewById<View>(R.id.profile_header).findViewById<View>(R.id.customer_tier_card).findViewById<View>(R.id.tier_progress).findViewById<CardView>(R.id.platinum_tier_progress_dot).visibility = View.VISIBLE
                            }
                            else
                            {
                                set.constrainPercentWidth(R.id.platinum_tier_progress, percent)
                                set.applyTo(constraintLayout)
                                hideAllTiers()
                                findViewById<View>(R.id.profile_header).findViewById<View>(R.id.customer_tier_card).findViewById<View>(R.id.tier_progress).findViewById<CardView>(R.id.platinum_tier_progress).visibility = View.VISIBLE
                            }
                        }
                    }

                // Tracker texts carry one value per language as "<lang>:<text>|"
                //ro flavor
                if(isRomanianLanguageSet() && flavor == "omvRo")
                {
                    // For example currentValueText2 "en:Gold|ro:Aur|" gives "Aur"; if "ro:" is
                    // missing, substringAfter returns the whole string, so the text becomes
                    // everything before the first "|".
                    findViewById<View>(R.id.profile_header).findViewById<View>(R.id.customer_tier_card).findViewById<CLMLabel>(R.id.profile_tier_status_label).text = it.currentValueText2.substringAfter("ro:").substringBefore("|")
                    findViewById<View>(R.id.profile_header).findViewById<View>(R.id.customer_tier_card).findViewById<CLMLabel>(R.id.tier_info_label).text = it.currentValueText.substringAfter("ro:").substringBefore("|")
                }
                else if(isBulgarianLanguageSet() && flavor == "omvBg")
                {
                    findViewById<View>(R.id.profile_header).findViewById<View>(R.id.customer_tier_card).findViewById<CLMLabel>(R.id.profile_tier_status_label).text = it.currentValueText2.substringAfter("bg:").substringBefore("|")
                    findViewById<View>(R.id.profile_header).findViewById<View>(R.id.customer_tier_card).findViewById<CLMLabel>(R.id.tier_info_label).text = it.currentValueText.substringAfter("bg:").substringBefore("|")
                }
                else
                {
                    findViewById<View>(R.id.profile_header).findViewById<View>(R.id.customer_tier_card).findViewById<CLMLabel>(R.id.profile_tier_status_label).text = it.currentValueText2.substringAfter("en:").substringBefore("|")
                    findViewById<View>(R.id.profile_header).findViewById<View>(R.id.customer_tier_card).findViewById<CLMLabel>(R.id.tier_info_label).text = it.currentValueText.substringAfter("en:").substringBefore("|")

                }
            }
            else {
                // With no matching tracker both tier views are hidden; the progress bars were
                // already hidden by hideAllTiers.
                findViewById<View>(R.id.profile_header).findViewById<View>(R.id.customer_tier_card).findViewById<CLMLabel>(R.id.tier_info_label).visibility = View.GONE
                findViewById<View>(R.id.profile_header).findViewById<View>(R.id.customer_tier_card).findViewById<CardView>(R.id.status_card).visibility = View.GONE


            }
        }
        // The button text and click listener are set on every render, the new listener replacing
        // the old one, and a click calls presenter.onCheckBenefitsClicked.
        findViewById<View>(R.id.profile_header).findViewById<View>(R.id.customer_tier_card).findViewById<CLMButton>(R.id.home_user_show_card_button).text = resources.getString(R.string.tiers_customer_card_chcek_benefits_button)
        findViewById<View>(R.id.profile_header).findViewById<View>(R.id.customer_tier_card).findViewById<CLMButton>(R.id.home_user_show_card_button).setOnClickListener {
            presenter.onCheckBenefitsClicked()
        }


    }

    /**
     * Hides the three tier bars and three dots under tier_progress, so each render shows at most
     * one of them.
     */
    private fun hideAllTiers()
    {
        findViewById<View>(R.id.profile_header).findViewById<View>(R.id.customer_tier_card).findViewById<View>(R.id.tier_progress).findViewById<CardView>(R.id.basic_tier_progress).visibility = View.GONE
        findViewById<View>(R.id.profile_header).findViewById<View>(R.id.customer_tier_card).findViewById<View>(R.id.tier_progress).findViewById<CardView>(R.id.platinum_tier_progress).visibility = View.GONE
        findViewById<View>(R.id.profile_header).findViewById<View>(R.id.customer_tier_card).findViewById<View>(R.id.tier_progress).findViewById<CardView>(R.id.gold_tier_progress).visibility = View.GONE
        findViewById<View>(R.id.profile_header).findViewById<View>(R.id.customer_tier_card).findViewById<View>(R.id.tier_progress).findViewById<CardView>(R.id.basic_tier_progress_dot).visibility = View.GONE
        findViewById<View>(R.id.profile_header).findViewById<View>(R.id.customer_tier_card).findViewById<View>(R.id.tier_progress).findViewById<CardView>(R.id.platinum_tier_progress_dot).visibility = View.GONE
        findViewById<View>(R.id.profile_header).findViewById<View>(R.id.customer_tier_card).findViewById<View>(R.id.tier_progress).findViewById<CardView>(R.id.gold_tier_progress_dot).visibility = View.GONE
    }

    /**
     * Used for rows whose layout is item_profile_section; text is a string resource id.
     */
    private fun renderSectionTitle(view: View, text: Int) {
        view.findViewById<CLMLabel>(R.id.profile_section_item_text).setText(text)
    }

    /**
     * Used for rows whose layout is item_profile; text is a string resource id.
     */
    private fun renderItemTitle(view: View, text: Int) {
        view.findViewById<CLMLabel>(R.id.profile_item_text).setText(text)
    }
    /**
     * Hides a row by giving it zero height rather than changing visibility; assigning layoutParams
     * back makes the view lay out again with the new height.
     */
    private fun hideView(view: View) {
        view.layoutParams.height = 0
        view.layoutParams = view.layoutParams
    }
    /**
     * Undoes hideView; the same row view may be bound again later, so a height of 0 set before
     * must be reset here.
     */
    private fun showView(view: View) {
        // The row gets back its layout's height, wrap_content.
        view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams = view.layoutParams
    }
    /**
     * Takes the language part of the default locale's tag; for example "ro-RO" splits to "ro", and
     * "ro" alone also gives "ro".
     */
    private fun isRomanianLanguageSet(): Boolean {
        val language = Locale.getDefault().toLanguageTag().split("-")[0]
        return language == "ro"
    }

    /**
     * Same check as isRomanianLanguageSet for the "bg" language code; "bg-BG" gives "bg".
     */
    private fun isBulgarianLanguageSet(): Boolean {
        val language = Locale.getDefault().toLanguageTag().split("-")[0]
        return language == "bg"
    }
    /**
     * Type ids for the list rows; each value is both the view type registered in init and the row
     * position that getViewTypeForPos returns it for.
     */
    enum class ItemType(val value: Int) {
        GENERAL_TITLE(0),
        ACCOUNT_DETAILS(1),
        PERMISSIONS(2),
        PRIVACY_TITLE(3),
        CHANGE_PASSWORD(4),
        DELETE_ACCOUNT(5)
    }

    companion object {
        /**
         * Navigation point that opens the screen_profile_with_tiers_omv layout, which holds this
         * screen.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_profile_with_tiers_omv)
    }
}
