/*
 * Shows one tier page (level 0, 1 or 2) of a tiers pager as a three-row list: a status card, a
 * discount card and an HTML info block. inject must run before render, because it gets the
 * presenter and image renderer from the injector and reads the page position from the fragment's
 * arguments. render finds the tracker whose code equals the state's tier code and hands it, with
 * the page level, to renderList, which binds each row by its position. The status card compares
 * the member's tier, taken from the tracker's startValueText, with the page level to choose its
 * wording.
 */
package com.talronor.clm.mobile.enterprise.omv.tiers.presentation

import android.content.Context
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.stamps.data.model.OmvStampDataContract
import com.talronor.clm.mobile.enterprise.omv.tiers.OmvTiersContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.news.util.GlideImageGetter
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import java.util.Locale

class OmvTiersListScreen @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OmvTiersContract.OmvTiersListView {

    /**
     * Built by the injector from this view paired with its fragment, so it exists only after
     * inject has run.
     */
    override lateinit var presenter: OmvTiersContract.OmvTiersListPresenter
    private lateinit var imageRenderer: ImageRenderer
    /**
     * Stays 0 until inject reads the real page position, so a render before inject always draws
     * the first tier page.
     */
    private var fragmentPosition: Int = 0

    override fun inject(fragment: BaseFragment) {
        super<OmvTiersContract.OmvTiersListView>.inject(fragment)
        presenter = injector(context).with<Pair<OmvTiersContract.OmvTiersListView, Fragment?>>(
            Pair(this, fragment)
        ).instance()
        imageRenderer = injector(context).with<Fragment?>(fragment).instance()
        // The fragment's arguments must hold an Int under ARG_ADAPTER; an absent value cannot be
        // cast to Int and makes inject throw.
        fragmentPosition = fragment.arguments?.get(BaseFragment.ARG_ADAPTER) as Int
    }

    /**
     * The ids 0, 1 and 2 registered here must match the values returned by getViewTypeForPos in
     * renderList, or rows would be inflated with the wrong layout.
     */
    override fun init() {
        super<OmvTiersContract.OmvTiersListView>.init()
        (findViewById<CLMListView>(R.id.tiersList)).setViewTypes(
            listOf(
                Architecture.CLMListView.ViewType(0, R.layout.item_tier_status_card),
                Architecture.CLMListView.ViewType(1, R.layout.item_tier_discount_card),
                Architecture.CLMListView.ViewType(2, R.layout.item_tier_info_text)
            )
        )
    }

    override fun render(state: OmvTiersContract.OmvTiersViewState) {
        // When no tracker matches the tier code, currentTier is null and renderStatusCard treats
        // the member as level 0.
        val currentTier = state.trackers.find { tracker -> tracker.code == state.tierCode }
        // Any position above 1 is drawn as level 2, so the level passed on is always between 0 and
        // 2.
        when(fragmentPosition){
            0 -> renderList(0, currentTier, state)
            1 -> renderList(1, currentTier, state)
            else -> renderList(2, currentTier, state)
        }

    }

    /**
     * Replaces the list content with a fixed three-row adapter; every row closes over the same
     * level, tracker and state.
     */
    private fun renderList(level: Int, currentTier: OmvStampDataContract.OmvProgressTracker?, state: OmvTiersContract.OmvTiersViewState){
        findViewById<CLMListView>(R.id.tiersList).render(object : Architecture.CLMListView.Renderable {
            override val size: Int
                get() = 3

            // Row position and view type match one to one: status card, then discount card, then
            // info text.
            override fun getViewTypeForPos(position: Int): Int {
                return when (position) {
                    0 -> 0
                    1 -> 1
                    else -> 2
                }
            }

            override fun bindView(view: View, position: Int) {
                when (position) {
                    0 -> renderStatusCard(view, level, currentTier, state)
                    1 -> renderDiscountCard(view, level)
                    2 -> renderInfoSection(view, level, state)
                }
            }
        })

    }

    /**
     * The member's rank is worked out from startValueText: BASIC gives 0, GOLD gives 1, PLATINUM
     * gives 2, and null or any other text gives 0. For a GOLD member (1), page 0 is in 1..2 and
     * shows the higher-than-this-level text, page 1 equals the level and shows the points, and
     * page 2 falls to the else branch.
     */
    private fun renderStatusCard(
        view: View,
        level: Int,
        currentTier: OmvStampDataContract.OmvProgressTracker?,
        state: OmvTiersContract.OmvTiersViewState
    ) {
        view.findViewById<CLMLabel>(R.id.card_status_title).setTextSize(25f)
        when (currentTier?.startValueText.run {
            when (this) {
                "BASIC" -> 0
                "GOLD" -> 1
                "PLATINUM" -> 2
                else -> 0
            }
        }) {
            in level + 1 .. 2 -> {
                view.findViewById<CLMLabel>(R.id.card_status_description1).setStyle(R.string.styles_label_body1_light_onSurface_black)
                view.findViewById<CLMLabel>(R.id.card_status_description1)
                    .setText(resources.getString(R.string.tiers_you_are_higher_than_this_level1))
                view.findViewById<CLMLabel>(R.id.card_status_description2)
                    .setVisibility(INVISIBLE)
            }
            // Only on the member's own tier is the second description shown, carrying the
            // on-this-level text.
            level -> {
                view.findViewById<CLMLabel>(R.id.card_status_description2).setStyle(R.string.styles_label_body1_medium_onSurface_black)
                view.findViewById<CLMLabel>(R.id.card_status_description2)
                    .setText(resources.getString(R.string.tiers_you_are_on_this_level1))
                view.findViewById<CLMLabel>(R.id.card_status_description2)
                    .setVisibility(VISIBLE)
                // A null tracker or null currentValue2 fills the points string with an empty
                // value.
                val points = currentTier?.currentValue2
                view.findViewById<CLMLabel>(R.id.card_status_description1)
                    .setText(resources.getString(R.string.tiers_your_points, points?.toString() ?: ""))
            }
            else -> {     // current tier is below this level
                view.findViewById<CLMLabel>(R.id.card_status_description1).setStyle(R.string.styles_label_body1_light_onSurface_black)
                // The same rank is worked out again. When it is one below the page level (GOLD
                // member on page 2), a localized slice of currentValueText is shown. Otherwise the
                // member is two levels below (BASIC member on page 2), and a fixed text is shown.
                if (((currentTier?.startValueText.run{
                        when(this){
                            "BASIC" -> 0
                            "GOLD" -> 1
                            "PLATINUM" -> 2
                            else -> 0
                        }
                    })?.plus(1)) == level){
                    // The slice runs from the language prefix up to the next "|": for "en:A|ro:B"
                    // the English branch gives "A" and the Romanian branch gives "B". When the
                    // prefix is missing, substringAfter returns the whole text.
                    if (isRomanianLanguageSet())
                        view.findViewById<CLMLabel>(R.id.card_status_description1).setText(
                            currentTier?.currentValueText?.substringAfter("ro:")?.substringBefore("|")
                        )
                    else view.findViewById<CLMLabel>(R.id.card_status_description1).setText(
                        currentTier?.currentValueText?.substringAfter("en:")?.substringBefore("|")
                    )
                }
                else {
                    view.findViewById<CLMLabel>(R.id.card_status_description1)
                        .setText(resources.getString(R.string.tiers_you_are_under_two_levels))
                }
                view.findViewById<CLMLabel>(R.id.card_status_description2)
                    .setVisibility(INVISIBLE)
            }
        }

        // Background and title depend only on the page level, not on the member's tier. Since
        // render only passes 0 to 2, exactly one branch always runs.
        when(level){
            0 -> {
                view.findViewById<ConstraintLayout>(R.id.status_card_background).setBackground(context.getDrawable(R.drawable.background_silver_status_card))
                view.findViewById<CLMLabel>(R.id.card_status_title)
                    .setText(resources.getString(R.string.tiers_status_basic_card_title))
            }
            1 -> {
                view.findViewById<ConstraintLayout>(R.id.status_card_background)
                    .setBackground(context.getDrawable(R.drawable.background_gold_status_card))
                view.findViewById<CLMLabel>(R.id.card_status_title)
                    .setText(resources.getString(R.string.tiers_status_gold_card_title))
            }
            2 -> {
                view.findViewById<ConstraintLayout>(R.id.status_card_background)
                    .setBackground(context.getDrawable(R.drawable.background_platinum_status_card))
                view.findViewById<CLMLabel>(R.id.card_status_title)
                    .setText(resources.getString(R.string.tiers_status_platinum_card_title))
            }
        }
    }

    /**
     * Styles the discount row by page level alone, with the same silver, gold and platinum split
     * as the status card.
     */
    private fun renderDiscountCard(view: View, level: Int){
        when(level){
            0 -> {
                view.findViewById<ConstraintLayout>(R.id.discount_card_background)
                    .setBackground(context.getDrawable(R.drawable.background_silver_discount_card))
                view.findViewById<CLMLabel>(R.id.card_discount_title)
                    .setText(resources.getString(R.string.tiers_discount_title_basic))
            }
            1 -> {
                view.findViewById<ConstraintLayout>(R.id.discount_card_background).setBackground(context.getDrawable(R.drawable.background_gold_discount_card))
                view.findViewById<CLMLabel>(R.id.card_discount_title)
                    .setText(resources.getString(R.string.tiers_discount_title_gold))
            }
            2 -> {
                view.findViewById<ConstraintLayout>(R.id.discount_card_background).setBackground(context.getDrawable(R.drawable.background_platinum_discount_card))
                view.findViewById<CLMLabel>(R.id.card_discount_title)
                    .setText(resources.getString(R.string.tiers_discount_title_platinum))
            }
        }

    }

    /**
     * Fills the info row with HTML taken from the first web component item, from the attribute
     * whose name is the tier's name.
     */
    private fun renderInfoSection(
        view: View,
        level: Int,
        state: OmvTiersContract.OmvTiersViewState
    ) {
        // If the component, its items, the first item's attributes or the named attribute is
        // missing, the value is null and becomes an empty string below. The empty else branch is
        // never reached, because level is always 0 to 2.
        val infoText = when (level) {
            0 -> state.webComponent?.items?.firstOrNull()?.attributes?.find { it.name == "BASIC" }?.value
            1 -> state.webComponent?.items?.firstOrNull()?.attributes?.find { it.name == "GOLD" }?.value
            2 -> state.webComponent?.items?.firstOrNull()?.attributes?.find { it.name == "PLATINUM" }?.value
            else -> ""
        }
        // From API 24 the flags overload of Html.fromHtml is used, and older versions use the one
        // without flags. Both pass a GlideImageGetter bound to the same label as the image getter
        // for img tags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.findViewById<CLMLabel>(R.id.info_section).text = Html.fromHtml(
                infoText ?: "", Html.FROM_HTML_MODE_LEGACY,
                GlideImageGetter(context, view.findViewById<CLMLabel>(R.id.info_section)),
                null
            )
        } else {
            view.findViewById<CLMLabel>(R.id.info_section).text = Html.fromHtml(
                infoText ?: "",
                GlideImageGetter(context, view.findViewById<CLMLabel>(R.id.info_section)),
                null
            )
        }
    }

    /**
     * Takes the language part of the default locale tag, so "ro-RO" returns true and "en-US"
     * false. It is read on each bind, so a locale change takes effect on the next render.
     */
    private fun isRomanianLanguageSet(): Boolean {
        return Locale.getDefault().toLanguageTag().split("-")[0] == "ro"
    }
}
