/*
 * Shows the customer's addresses as a list with one footer row after them and passes taps, swipe
 * buttons and done clicks to the presenter. `inject` builds the presenter from the injector, bound
 * to this view and its fragment. `init` sets the toolbar and registers the item and footer
 * layouts. `render` then rebinds the list from each view state. The state's delivery flag decides
 * which active flag highlights each row.
 */
package com.talronor.clm.mobileapp.member.presentation.address

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.SINGLETON_ID
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.styles.CLMLabelStyles
import com.talronor.clm.mobileapp.member.AddressContract.AddressSelectPresenter
import com.talronor.clm.mobileapp.member.AddressContract.AddressSelectView
import com.talronor.clm.mobileapp.member.AddressContract.AddressSelectViewState
import com.talronor.clm.mobileapp.member.R
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.item_address.view.*
import kotlinx.android.synthetic.main.screen_address_select.view.*
import androidx.fragment.app.Fragment

class AddressSelectScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        RelativeLayout(context, attrs, defStyleAttr), AddressSelectView {

    override lateinit var presenter: AddressSelectPresenter


    override fun init(){
        super.init()
        initToolbar()
        initAddressList()
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The presenter is resolved with this view and the fragment as its arguments. The click
        // callbacks in `render` read this lateinit field, so a click arriving before `inject` runs
        // would throw.
        presenter = (context.injector() as KodeinAwareBase).with(Pair<AddressSelectView, Fragment>(this, fragment)).instance()
    }

    override fun render(viewState: AddressSelectViewState) {
        addressSelectList.render(object : Architecture.CLMListView.Renderable{
            // One extra row is counted for the footer. For example, 3 addresses give size 4:
            // positions 0 to 2 are addresses and position 3 is the footer.
            override val size = viewState.customerAddresses.size+1


            override fun bindView(view: View, itemPosition: Int) {
                // Only address rows are bound here; the footer row gets no data.
                if(getViewTypeForPos(itemPosition) == Architecture.CLMListView.ViewType.ITEM_TYPE) {
                    val address = viewState.customerAddresses[itemPosition]
                    val title = context.getString(R.string.labels_cma_core_utils_format_address, address.name,
                        "${address.street} ${address.house}", address.city, address.postalCode)
                    ClmLogger.log("ADDRESS $title")
                    view.addressItemName.text = title
                    // In delivery mode the row is highlighted by `active`, otherwise by
                    // `isActiveForInvoice`.
                    if(viewState.isDelivery){
                        setAddressStyle(address.active, view)
                    } else{
                        setAddressStyle(address.isActiveForInvoice, view)
                    }
                    //doesn't support removing singleton address
                    if(address.id == SINGLETON_ID){
                        // Both branches set visibility, so a rebound row never keeps the delete
                        // button state of the address it showed before.
                        view.deleteLayout.visibility = View.GONE
                    }
                    else{
                        view.deleteLayout.visibility = View.VISIBLE
                    }
                }
            }

            override fun getItemId(itemPosition: Int): Long {
                // Address rows report their own id as the stable id, and the footer reports
                // Long.MIN_VALUE, which stays apart from the address ids.
                if(itemPosition < size -1){
                    return viewState.customerAddresses[itemPosition].id
                }
                else{
                    return Long.MIN_VALUE
                }
            }

            // Every position before the last is an address. With an empty address list, size is 1
            // and position 0 is the footer.
            override fun getViewTypeForPos(itemPosition: Int) = if(itemPosition < size -1){
                Architecture.CLMListView.ViewType.ITEM_TYPE
            } else{
                Architecture.CLMListView.ViewType.FOOTER_TYPE

            }

            override fun onCreateView(view: View, type: Int) {
                super.onCreateView(view, type)
            }

            // Tapping an address selects it, and tapping the footer asks the presenter to add a
            // new address.
            override fun onItemClick(view: View, position: Int) {
                if(getViewTypeForPos(position) == Architecture.CLMListView.ViewType.ITEM_TYPE) {
                    presenter.onAddressClicked(viewState.customerAddresses[position])
                }
                else{
                    presenter.onAddAddressClicked()
                }
            }

            override fun onSwipeLayoutButtonClick(view: View, position: Int, button: Int) {
                val address = viewState.customerAddresses[position]
                // Button 0 edits and button 1 deletes; any other index does nothing.
                when(button){
                    0-> presenter.onEditAddressClicked(address)
                    1-> presenter.onDeleteAddressClicked(address)
                }
            }

        })
    }

    /**
     * An active address shows the icon and the stronger label style. An inactive one hides the
     * icon with `INVISIBLE`, which keeps its space in the layout, and uses the variant style.
     */
    fun setAddressStyle(isActive: Boolean, view: View){
        if(isActive){
            view.addressItemActiveIcon.visibility = View.VISIBLE
            view.addressItemName.setStyle(CLMLabelStyles.BODY_2_ON_SURFACE)
        } else{
            view.addressItemActiveIcon.visibility = View.INVISIBLE
            view.addressItemName.setStyle(CLMLabelStyles.BODY_2_ON_SURFACE_VARIANT)
        }
    }

    override fun doneClicks(): Observable<Any> {
        // Emits once for each tap on the done button, for as long as the caller stays subscribed.
        return RxView.clicks(addressSelectDoneButton)
    }

    private fun initToolbar() {
        addressSelectToolbar.hideBackgroundImage()
        addressSelectToolbar.setTitle(R.string.labels_cma_member_address_select)
    }

    private fun initAddressList() {
        // Stable ids come from `getItemId`, so each row keeps its address id across re-renders.
        addressSelectList.animateOnSwipeLayoutRebind = true
        addressSelectList.setHasStableIds(true)

        // The list uses two view types: address rows with `item_address` and the footer with
        // `item_address_footer`.
        addressSelectList.setViewTypes(listOf(
                Architecture.CLMListView.ViewType(Architecture.CLMListView.ViewType.ITEM_TYPE, R.layout.item_address),
                Architecture.CLMListView.ViewType(Architecture.CLMListView.ViewType.FOOTER_TYPE,
                R.layout.item_address_footer)
        ))
    }

    companion object {
        /**
         * The navigation point that opens this screen by its layout.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_address_select)
    }
}
