/*
 * Shows a logged-in user's virtual cards, or a grayed-out sample card with login and register
 * links for a guest. inject fetches the presenter from the Kodein injector, keyed by this view and
 * its fragment, and keeps the fragment for window access. render picks the member or guest path.
 * On the member path, identifiers are merged into lists kept across renders and fed to a ViewPager
 * adapter. Page changes then show or hide the add-to-wallet button from the matching wallet flag.
 */
package com.talronor.clm.mobileapp.fulfillment.presentation

import android.content.Context
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.provider.Settings
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMCoordinatorLayout
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.isAutoBrightness
import com.talronor.clm.mobileapp.fulfillment.FulfillmentContract
import com.talronor.clm.mobileapp.fulfillment.R
import com.talronor.clm.mobileapp.fulfillment.adapter.VirtualCardsPagerAdapter
import com.talronor.clm.mobileapp.fulfillment.util.VirtualCardsQrGenerator
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

open class VirtualCardsScreen : LinearLayout, FulfillmentContract.VirtualCardsView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Set in inject; reading it earlier throws, so inject must run before any button listener
     * fires.
     */
    override lateinit var presenter: FulfillmentContract.VirtualCardsPresenter
    private lateinit var baseFragment: BaseFragment

    /**
     * Parallel to isInWallet: index i of that list is the wallet flag for cardNumbers[i]. Both
     * survive across renders.
     */
    private var cardNumbers: List<String> = emptyList()
    private var isInWallet: List<Boolean> = emptyList()
    /**
     * Keeps the last non-empty name, so a later state without a name does not blank the cards.
     */
    private var firstLastName = ""

    /**
     * Held as a field so renderCardsLayout can remove and re-add this same instance.
     */
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {
            onPageSelectedVirtualCard(position)
        }
    }

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_virtual_cards)
    }

    override fun init() {

       findViewById<ImageView>(R.id.virtualCardsCloseButton).setOnClickListener{
           presenter.backToMenu()
       }

        findViewById<CLMButton>(R.id.addToWalletButton).setOnClickListener {
            // Reads the identifier of the page shown in the pager. This relies on
            // renderCardsLayout having installed a VirtualCardsPagerAdapter first.
            val cardNumber =
                (findViewById<ViewPager>(R.id.virtualCardsViewPager).adapter as VirtualCardsPagerAdapter).getCurrentIdentifierNo(findViewById<ViewPager>(R.id.virtualCardsViewPager).currentItem)
            ClmLogger.log("card number = $cardNumber")
            presenter.addCardToWallet(cardNumber)
        }
    }

    override fun inject(fragment: BaseFragment) {
        // The interface's default inject runs before the presenter is resolved.
        super<FulfillmentContract.VirtualCardsView>.inject(fragment)
        // The cast fixes the pair's first type to the view interface, so the injector matches the
        // factory that takes the view and the fragment.
        presenter = injector(context).with((this as FulfillmentContract.VirtualCardsView) to fragment).instance()
        baseFragment = fragment
    }

    override fun render(state: FulfillmentContract.VirtualCardsViewState) {

        if(state.isLoggedIn)
            renderCardsForUser(state)
        else
            renderCardsForGuest(state)



    }

    open fun renderCardsForUser(state: FulfillmentContract.VirtualCardsViewState) {

        if(state.firstLastName != "")
            firstLastName = state.firstLastName

        // An empty identifier list shows the empty layout instead of the pager.
        changeEmptyLayoutVisibility(state.identifier.isEmpty())
        renderCardsLayout(state)

        // The two layouts are toggled only when both exist in the inflated layout; otherwise their
        // visibility is left unchanged.
        if(findViewById<ConstraintLayout>(R.id.guestLayout) != null && findViewById<CLMCoordinatorLayout>(R.id.memberLayout) != null) {
            findViewById<ConstraintLayout>(R.id.guestLayout).visibility = View.GONE
            findViewById<CLMCoordinatorLayout>(R.id.memberLayout).visibility = View.VISIBLE
        }
    }

    open fun renderCardsForGuest(state: FulfillmentContract.VirtualCardsViewState) {

        // The guest card shows a fixed number and title, and its QR code is drawn from that same
        // number.
        findViewById<CLMLabel>(R.id.virtualCardNumber).text = "1234567890"
        findViewById<CLMLabel>(R.id.virtualCardFirstLastName).text = "My virtual card"
        VirtualCardsQrGenerator.setQrFromCode(findViewById<ImageView>(R.id.customerImgCode), "1234567890")
        findViewById<ConstraintLayout>(R.id.layoutBackgroundCard).setBackgroundColor(Color.rgb(149,149,149))

        // Saturation 0 turns the logo gray, and the card area is drawn at half opacity.
        val matrix = ColorMatrix()
        matrix.setSaturation(0f);

        val filter = ColorMatrixColorFilter(matrix)
        findViewById<CLMTintableImageView>(R.id.logoTalronor).setColorFilter(filter)
        findViewById<ConstraintLayout>(R.id.mainLayout).alpha = 0.5f

        // These listeners are set again on every guest render, and each replaces the previous one
        // on the same view.
        findViewById<View>(R.id.header).findViewById<View>(R.id.login).setOnClickListener {
            presenter.loginByMailClicked()
        }
        findViewById<View>(R.id.header).findViewById<View>(R.id.register).setOnClickListener {
            presenter.enrollByMailClicked()
        }

        if(findViewById<ConstraintLayout>(R.id.guestLayout) != null && findViewById<CLMCoordinatorLayout>(R.id.memberLayout) != null) {
            findViewById<ConstraintLayout>(R.id.guestLayout).visibility = View.VISIBLE
            findViewById<CLMCoordinatorLayout>(R.id.memberLayout).visibility = View.GONE
        }
    }

    private fun renderCardsLayout(state: FulfillmentContract.VirtualCardsViewState) {

        val temp = cardNumbers.toMutableList()
        if(temp.isNotEmpty()){
             temp.dropLast(temp.size-1)
        }

        // New identifiers are appended to the lists kept from earlier renders; known ones get
        // their wallet flag updated.
        for (identifier in state.identifier) {
            // Example: with cardNumbers [A, B], flags [false, false] and a state of [B true, C
            // false], B's flag becomes true and C is appended, giving [A, B, C] and [false, true,
            // false]. A stays even though the state omits it.
            val index = cardNumbers.indexOf(identifier.identifierNo)
            if (index >= 0 && index < isInWallet.size) {
                isInWallet = isInWallet.toMutableList().also { it[index] = identifier.isInWallet }
            } else {
                cardNumbers += identifier.identifierNo
                isInWallet += identifier.isInWallet
            }
        }

        // distinct and take keep the two lists the same length and free of repeated numbers.
        cardNumbers = cardNumbers.distinct()
        if(isInWallet.isNotEmpty()){
           isInWallet = isInWallet.take(cardNumbers.size)
        }

        // The tab indicator shows for zero or several cards. For exactly one card it is INVISIBLE,
        // so it still holds its space.
        if(cardNumbers.size != 1)
            findViewById<TabLayout>(R.id.virtualCardsTabLayout).visibility = View.VISIBLE
        else
            findViewById<TabLayout>(R.id.virtualCardsTabLayout).visibility = View.INVISIBLE

        if (findViewById<ViewPager>(R.id.virtualCardsViewPager).adapter != null) {
            val adapter = (findViewById<ViewPager>(R.id.virtualCardsViewPager).adapter as VirtualCardsPagerAdapter)
            // The card array is replaced only when the count changes; the name is always
            // refreshed.
            if(adapter.count != cardNumbers.size)
                adapter.cardNumbers = cardNumbers.toTypedArray()

            adapter.firstLastName = firstLastName
        }
        else {
            // On the first render the adapter is built through the overridable factory, and the
            // tabs are linked with auto-refresh.
            findViewById<ViewPager>(R.id.virtualCardsViewPager).adapter = virtualCardsPagerAdapter(cardNumbers, firstLastName)
            findViewById<TabLayout>(R.id.virtualCardsTabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.virtualCardsViewPager), true)
        }

        // Removing before adding keeps exactly one registration, however many renders happen.
        findViewById<ViewPager>(R.id.virtualCardsViewPager).removeOnPageChangeListener(pageChangeListener)
        findViewById<ViewPager>(R.id.virtualCardsViewPager).addOnPageChangeListener(pageChangeListener)
        // Forces the pages to redraw with the updated numbers and name.
        findViewById<ViewPager>(R.id.virtualCardsViewPager).adapter?.notifyDataSetChanged()

        if(isInWallet.isNotEmpty()) {
            // Only the first card's flag is checked here, and only to hide the button.
            if (isInWallet[0])
                findViewById<CLMButton>(R.id.addToWalletButton).visibility = View.INVISIBLE
        }
    }

    /**
     * Open so a subclass can supply a different adapter.
     */
    open fun virtualCardsPagerAdapter(cardNumbers: List<String>, firstLastName: String): VirtualCardsPagerAdapter =
        VirtualCardsPagerAdapter(context, cardNumbers.toTypedArray(), firstLastName)

    open fun onPageSelectedVirtualCard(position: Int) {

        // The position indexes isInWallet directly, so the lists must line up with the adapter's
        // pages.
        ClmLogger.log("Page changed to position $position status = ${isInWallet[position]}")
        if (isInWallet[position]) {
            findViewById<CLMButton>(R.id.addToWalletButton).visibility = View.INVISIBLE
        }
        else
            findViewById<CLMButton>(R.id.addToWalletButton).visibility = View.VISIBLE
    }

    /**
     * The empty layout and the main layout always get opposite visibilities.
     */
    private fun changeEmptyLayoutVisibility(visible: Boolean) {

        if (visible) {
            findViewById<LinearLayout>(R.id.virtualCardsEmptyLayout).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.virtualCardsMainLayout).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.virtualCardsEmptyLayout).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.virtualCardsMainLayout).visibility = View.VISIBLE
        }
    }

    /**
     * The presenter subscribes to this in its constructor, so the button must be inflated before
     * inject runs.
     */
    override fun addVirtualCardClicks(): Observable<Any> =
        RxView.clicks(findViewById<CLMButton>(R.id.virtualCardsAddButton))

    //region window actions
    override fun setScreenFullBrightness() {
        // A value of 1 means full brightness. The attributes object must be assigned back to the
        // window for the change to take effect, and if there is no activity, nothing happens.
        val layoutParams = baseFragment.activity?.window?.attributes
        layoutParams?.screenBrightness = 1f
        baseFragment.activity?.window?.attributes = layoutParams
    }

    override fun revertScreenFullBrightness() {
        // -1 is returned when the setting cannot be read.
        val brightnessValue = Settings.System.getInt(
            context.contentResolver,
            Settings.System.SCREEN_BRIGHTNESS, -1
        )

        val layoutParams = baseFragment.activity?.window?.attributes
        // The system setting is 0..255, the window expects 0..1 (negative means no override)
        layoutParams?.screenBrightness = if (context.isAutoBrightness() || brightnessValue < 0) -1f else brightnessValue / 255f
        baseFragment.activity?.window?.attributes = layoutParams
    }
    //endregion
}
