/*
 * Shows the customer's saved addresses as a list that ends in an add-address footer, and passes
 * the user's choices to an address-select presenter. The presenter is resolved through Kodein in
 * inject from this view and its fragment. init sets up the toolbar and the list's two row layouts
 * before render fills the list. Each render call wraps the current view state in a new list
 * adapter object that binds rows and sends row, footer and swipe-button taps to the presenter.
 * Done-button taps are exposed as an Observable.
 */
package com.talronor.clm.mobile.enterprise.omv.redemption

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.SINGLETON_ID
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMRelativeLayout
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.components.styles.CLMLabelStyles
import com.talronor.clm.mobileapp.member.AddressContract
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class OmvAddressSelectScreen : RelativeLayout, AddressContract.AddressSelectView
{
    //region CONSTRUCTORS: --------------------------------------------------------------------------------

    companion object
    {
        // Navigation point that opens this screen through the screen_address_select_omv layout.
        val ENTRY : Architecture.Navigator.NavigationPoint = Architecture.Navigator.NavigationPoint(R.layout.screen_address_select_omv)
    }

    // Both shorter constructors delegate down to the three-argument one, filling null attributes
    // and a default style of 0.
    constructor(context : Context) : this(context, null, 0)

    constructor(context : Context, attrs : AttributeSet?) : this(context, attrs, 0)

    constructor(context : Context, attrs : AttributeSet?, defStyleAttr : Int) : super(context, attrs, defStyleAttr)

    //endregion

    override lateinit var presenter : AddressContract.AddressSelectPresenter

    // The list's view types must be registered here before render binds any row.
    override fun init()
    {
        super.init()
        initToolbar()
        initAddressList()
    }

    override fun inject(fragment : BaseFragment)
    {
        super.inject(fragment)
        val kodein = context.injector() as KodeinAwareBase
        // Kodein resolves the presenter using the pair of this view and the fragment as context.
        // presenter is lateinit, so any presenter call made before this line throws
        // UninitializedPropertyAccessException.
        presenter = kodein.with(Pair<AddressContract.AddressSelectView, Fragment>(this, fragment)).instance()
    }

    // With two addresses, size is 3: positions 0 and 1 are address rows and position 2 is the
    // footer.
    override fun render(viewState : AddressContract.AddressSelectViewState)
    {
        findViewById<CLMListView>(R.id.addressSelectList).render(object : Architecture.CLMListView.Renderable
        {
            // One extra position for the "add address" footer
            override val size : Int = viewState.customerAddresses.size + 1

            override fun onCreateView(view: View, itemPos: Int)
            {
                super.onCreateView(view, itemPos)
            }

            override fun bindView(view : View, itemPos: Int)
            {
                // Footer rows have no data, so only address rows are bound.
                if (getViewTypeForPos(itemPos) == Architecture.CLMListView.ViewType.ITEM_TYPE)
                {
                    val address = viewState.customerAddresses[itemPos]
                    // Street and house are joined with one space and passed with the name, city
                    // and postal code into the format string.
                    val address_text = context.getString(R.string.labels_cma_core_utils_format_address, address.name, "${address.street} ${address.house}", address.city, address.postalCode)
                    ClmLogger.log("ADDRESS $address_text")
                    view.findViewById<CLMLabel>(R.id.addressItemName).setText(address_text)

                    // The flag that marks an address as current depends on the mode: active for
                    // delivery, isActiveForInvoice otherwise.
                    if (viewState.isDelivery)
                    {
                        setAddressStyle(address.active, view)
                    }
                    else
                    {
                        setAddressStyle(address.isActiveForInvoice, view)
                    }

                    // Both branches set visibility because a recycled row could otherwise keep the
                    // previous address's delete state.
                    if (address.id == SINGLETON_ID)
                    {
                        view.findViewById<CLMRelativeLayout>(R.id.deleteLayout).visibility = View.GONE
                    }
                    else
                    {
                        view.findViewById<CLMRelativeLayout>(R.id.deleteLayout).visibility = View.VISIBLE
                    }
                }
            }

            // Any position that is not an address row is the footer, so it starts adding an
            // address.
            override fun onItemClick(item : View, itemPos: Int)
            {
                if (getViewTypeForPos(itemPos) == Architecture.CLMListView.ViewType.ITEM_TYPE)
                {
                    presenter.onAddressClicked(viewState.customerAddresses[itemPos])
                }
                else
                {
                    presenter.onAddAddressClicked()
                }
            }

            // The position indexes customerAddresses directly. Button 0 edits the address, button
            // 1 deletes it, and any other child index does nothing.
            override fun onSwipeLayoutButtonClick(item : View, itemPos : Int, childPos : Int)
            {
                val address = viewState.customerAddresses[itemPos]
                when (childPos)
                {
                    0 -> presenter.onEditAddressClicked(address)
                    1 -> presenter.onDeleteAddressClicked(address)
                }
            }

            override fun getItemId(position: Int): Long
            {
                // Stable ids are on, so address rows report the address id and the footer reports
                // Long.MIN_VALUE, which stays apart from the address ids.
                return if (position < size - 1) viewState.customerAddresses[position].id else Long.MIN_VALUE
            }

            // size - 1 equals the number of addresses, so only the last position becomes the
            // footer.
            override fun getViewTypeForPos(position: Int) : Int =
                    if (position < size - 1) Architecture.CLMListView.ViewType.ITEM_TYPE else Architecture.CLMListView.ViewType.FOOTER_TYPE
        })
    }

    // INVISIBLE rather than GONE keeps the icon's space, so the label stays in place whether or
    // not the address is active.
    internal fun setAddressStyle(isActive: Boolean, view: View)
    {
        if (isActive)
        {
            view.findViewById<CLMTintableImageView>(R.id.addressItemActiveIcon).visibility = View.VISIBLE
            view.findViewById<CLMLabel>(R.id.addressItemName).setStyle(CLMLabelStyles.BODY_2_ON_SURFACE)
        }
        else
        {
            view.findViewById<CLMTintableImageView>(R.id.addressItemActiveIcon).visibility = View.INVISIBLE
            view.findViewById<CLMLabel>(R.id.addressItemName).setStyle(CLMLabelStyles.BODY_2_ON_SURFACE_VARIANT)
        }
    }

    // Each call builds a new click Observable on the done button.
    override fun doneClicks(): Observable<Any> = RxView.clicks(findViewById<CLMButton>(R.id.addressSelectDoneButton))

    private fun initToolbar()
    {
        findViewById<CLMToolbar>(R.id.addressSelectToolbar).hideBackgroundImage()
        findViewById<CLMToolbar>(R.id.addressSelectToolbar).setTitle(R.string.rewards_select_address_title)
    }

    private fun initAddressList()
    {
        // Stable ids depend on getItemId in render returning each address's id.
        findViewById<CLMListView>(R.id.addressSelectList).animateOnSwipeLayoutRebind = true
        findViewById<CLMListView>(R.id.addressSelectList).setHasStableIds(true)
        findViewById<CLMListView>(R.id.addressSelectList).setViewTypes(listOf(
                Architecture.CLMListView.ViewType(Architecture.CLMListView.ViewType.ITEM_TYPE, R.layout.item_address),
                Architecture.CLMListView.ViewType(Architecture.CLMListView.ViewType.FOOTER_TYPE, R.layout.item_address_footer)
        ))
    }
}
