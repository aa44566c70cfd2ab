/*
 * Renders the wallet screen as a two-row list: the logged-in customer's card with points and
 * barcode on top, and a grid of further cards below, or an empty view instead. `inject` must run
 * before `init` and `render`, because it resolves the presenter, fragment, flavor, image renderer
 * and login state that the other methods read. `render` first picks between the list and the empty
 * view from `isLogged` and the state, then binds row 0 through `renderCustomerCard` and row 1
 * through `renderMoreCards`. Rows are hidden by collapsing their height rather than removing them
 * from the list. The brightness methods change the host activity's window.
 */
package com.talronor.clm.mobile.enterprise.omv.wallet.presentation

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.provider.Settings
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.util.SpacingItemDecoration
import com.talronor.clm.mobile.enterprise.omv.util.generateBarcode
import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.talronor.clm.mobileapp.core.util.isAutoBrightness
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.item_wallet_customer_card.view.*
import kotlinx.android.synthetic.main.item_wallet_more_cards.view.*
import kotlinx.android.synthetic.main.screen_wallet_main_omv.view.*
import kotlinx.android.synthetic.main.view_wallet_grid_item.view.*

open class OmvWalletScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OmvWalletContract.OmvWalletView {

    // Read in `inject` and compared in `renderCustomerCard` to choose where the points come from;
    // reading it before `inject` throws because it is lateinit.
    protected lateinit var flavor: String

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_wallet_main_omv)
    }

    override lateinit var presenter: OmvWalletContract.OmvWalletPresenter
    // Unlike the other dependencies, this is resolved when the view is constructed, so the
    // injector must already be reachable from the context at that point.
    private val userUseCase: UserContract.UserUseCase = context.injector.instance()
    // A snapshot taken in `inject`; `render` and both row binders use it, so a login change is
    // only seen after `inject` runs again.
    protected var isLogged = false
    private lateinit var baseFragment: BaseFragment
    protected lateinit var imageRenderer: ImageRenderer

    override fun inject(fragment: BaseFragment) {
        super<OmvWalletContract.OmvWalletView>.inject(fragment)

        // The presenter is built with this view and the fragment as arguments, so each screen
        // instance gets its own presenter.
        presenter = context.injector.with<Pair<OmvWalletContract.OmvWalletView, Fragment>>(this to fragment).instance()
        this.baseFragment = fragment
        flavor = context.injector.instance<OmvBuildConfig>().flavor
        imageRenderer = context.injector.with(fragment).instance()

        isLogged = userUseCase.isLoggedIn()
    }

    override fun init() {
        super<OmvWalletContract.OmvWalletView>.init()
        renderToolbar()
        context.injector.instance<MenuContract.View>().show()

        // The highlighted menu entry depends on login: 3 when logged in, 2 otherwise; this asks
        // the use case again rather than reading `isLogged`.
        if (context.injector.instance<UserContract.UserUseCase>().isLoggedIn()) {
            context.injector.instance<MenuContract.View>().setActive(3)
        } else context.injector.instance<MenuContract.View>().setActive(2)

        addCardButtonLayout.setOnClickListener {
            presenter.onAddCardClicked()
        }

        // The type numbers 1 and 2 must match what `getViewTypeForPos` returns, or rows would
        // inflate the wrong layout.
        wallet_list_view.setViewTypes(
            listOf(
                Architecture.CLMListView.ViewType(
                    type = 1,
                    layoutId = R.layout.item_wallet_customer_card
                ),
                Architecture.CLMListView.ViewType(
                    type = 2,
                    layoutId = R.layout.item_wallet_more_cards
                )
            )
        )
    }

    override fun render(state: OmvWalletContract.OmvWalletViewState) {
        // Logged in: the list shows whenever a customer card exists; the empty view appears only
        // when there are no cards and `cardsUpdated` is false. For example, no customer card, no
        // cards and `cardsUpdated` true shows the list with both rows collapsed to zero height.
        if (isLogged) {
            if (state.customerCard != null) hideNoDataView()
            else if (state.cards.isEmpty() && !state.cardsUpdated) showNoDataView()
            else hideNoDataView()
        } else {
            // Guests have no customer card row, so only the card list decides.
            if(state.cards.isEmpty()) showNoDataView()
            else hideNoDataView()
        }

        wallet_list_view.render(object : Architecture.CLMListView.Renderable {

            // Always two rows; a row with nothing to show is collapsed by `hideView` instead of
            // being dropped.
            override val size: Int
                get() = 2

            override fun bindView(itemView: View, position: Int) {
                if (position == 0) {
                    renderCustomerCard(itemView, state)
                } else {
                    renderMoreCards(itemView, state)
                }
            }

            override fun onCreateView(view: View, viewType: Int) {
                // Only the "more cards" row holds a nested list; it is set up once per created
                // view as a two-column grid of `view_wallet_grid_item`.
                if(viewType==2) {
                    view.item_wallet_more_list_view.setLayout(0, R.layout.view_wallet_grid_item)
                    view.item_wallet_more_list_view.setGridColumns(2)
                    view.item_wallet_more_list_view.toggleListMode()
                }
            }

            override fun getViewTypeForPos(pos: Int): Int {
                return when (pos) {
                    0 -> 1
                    else -> 2
                }
            }

        })
    }

    override fun renderCustomerCard(itemView: View, state: OmvWalletContract.OmvWalletViewState) {
        if (isLogged) {
            if (state.customerCard != null) {
                showView(itemView)
                itemView.setOnClickListener { presenter.toCustomerCardDetails() }
                itemView.item_wallet_customer_card_number.setText(
                    state.customerCard!!.identifierNo.trim()
                )
                // Stays 0 when no balance matches the flavor's rule.
                var points: Long = 0
                // `omvAt` takes the first main balance, `omvRo` the main balance whose customer id
                // matches `state.customerId`, and any other flavor the household balance.
                if(flavor == "omvAt"){
                    val omvBalance = state.balances.find { it.mainBalance }
                    if (omvBalance != null) {
                        points = omvBalance.points
                    }
                }
                else if(flavor == "omvRo"){
                    val omvBalance = state.balances.find { it.mainBalance && it.customerId ==  state.customerId}
                    if (omvBalance != null) {
                        points = omvBalance.points
                    }
                }else
                    points = state.householdBalance
                // Shows the points with a space as grouping separator and a comma as decimal
                // separator.
                itemView.points.text = ClmTextUtils.getNumberFormattedString(
                    points,
                    decimalSeparator = ',',
                    groupingSeparator = ' ',
                    groupingUsed = true)
				itemView.points.visibility = View.VISIBLE
                itemView.points_label.visibility = View.VISIBLE
                // `isForceDarkAllowed` exists only from API 29. With no braces, only the next line
                // is conditional; the barcode is generated on every version.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q)
                itemView.item_wallet_customer_barcode.isForceDarkAllowed = false
                // The barcode encodes the same trimmed number that is shown as text.
                itemView.item_wallet_customer_barcode.generateBarcode(
                    state.customerCard!!.identifierNo.trim(), "CODE_128"
                )
            } else {
                hideView(itemView)
            }
        } else {
            hideView(itemView)
        }
    }

    override fun renderToolbar() {
        toolbar.setTitle(resources.getString(R.string.screen_wallet_title))
        toolbar.hideBackButton()
    }

    private fun renderMoreCards(itemView: View, state: OmvWalletContract.OmvWalletViewState) {
        // With no cards the whole row collapses, whatever the login state.
        if (state.cards.isEmpty()) {
            hideView(itemView)
        } else {
            showView(itemView)
            
            if (isLogged) {
                // The label and the `WALLET` spacing appear only when a customer card is shown
                // above; otherwise guest spacing is used. The 8 is scaled by density, so at
                // density 3 the spacing is 24 px.
                if(state.customerCard == null) {
                    itemView.item_wallet_more_card_label.visibility=View.GONE
                    itemView.item_wallet_more_list_view.addItemDecorator(
                        SpacingItemDecoration(
                            SpacingItemDecoration.SpacingType.WALLET_GUEST,
                            8 * resources.displayMetrics.density
                        )
                    )
                }
                else {
                    itemView.item_wallet_more_card_label.visibility = View.VISIBLE
                    itemView.item_wallet_more_list_view.addItemDecorator(
                        SpacingItemDecoration(
                            SpacingItemDecoration.SpacingType.WALLET,
                            8 * resources.displayMetrics.density
                        )
                    )
                }
            } else {
                itemView.item_wallet_more_card_label.visibility=View.GONE
                itemView.item_wallet_more_list_view.addItemDecorator(
                    SpacingItemDecoration(
                        SpacingItemDecoration.SpacingType.WALLET_GUEST,
                        8 * resources.displayMetrics.density
                    )
                )
            }

            itemView.item_wallet_more_list_view.render(
                object : Architecture.CLMListView.Renderable {
                    // The size is fixed from the state passed to this render call.
                    override val size: Int = state.cards.size

                    override fun bindView(itemView: View, position: Int) {
                        itemView.card_name.text = state.cards[position].name
                        itemView.card_name.setStyle(R.string.styles_label_body1_medium_onPrimary)

                        // Without a second color the gradient uses the first color on both ends
                        var colorArray =
                            if(state.cards[position].color2?.isBlank() == true || state.cards[position].color2 == null) intArrayOf(
                                Color.parseColor(state.cards[position].color1),
                                Color.parseColor(state.cards[position].color1)
                            ) else intArrayOf(
                                Color.parseColor(state.cards[position].color1),
                                Color.parseColor(state.cards[position].color2)
                            )

                        // Left-to-right gradient of the card colours; `Color.parseColor` throws if
                        // a colour string cannot be parsed. The corner radius is in raw pixels and
                        // is not scaled by density.
                        val border = GradientDrawable(
                            GradientDrawable.Orientation.LEFT_RIGHT,
                            colorArray
                        )
                        border.cornerRadius = (25.4f)
                        itemView.cardLayout.background = border
                    }

                    override fun onItemClick(item: View, position: Int) {
                        // The click passes the card's id, taken from the same state used for
                        // binding.
                        presenter.toDetails(state.cards[position].id)
                    }
                })
        }
    }

    // Replaces the list and the add button with the empty illustration, title, description and a
    // button.
    private fun showNoDataView() {
        wallet_list_view.visibility = View.GONE
        addCardButtonLayout.visibility = View.GONE
        screen_wallet_empty_view.visibility = View.VISIBLE
        screen_wallet_empty_view.findViewById<CLMTintableImageView>(R.id.screen_empty_view_image)
            .setBackgroundResource(
                R.drawable.il_no_cards
            )
        screen_wallet_empty_view.findViewById<CLMLabel>(R.id.screen_empty_view_title)
            .text = context.getString(R.string.wallet_no_data_title)
        screen_wallet_empty_view.findViewById<CLMLabel>(R.id.screen_empty_view_description)
            .text =
            context.getString(R.string.wallet_no_data_description)
        screen_wallet_no_data_view_retry.visibility = View.VISIBLE
        screen_wallet_no_data_view_retry.text = context.getString(R.string.wallet_no_data_button)

        // The empty view's button leads to the same presenter action as the add-card button; the
        // listener is set again on each call.
        screen_wallet_no_data_view_retry.setOnClickListener {
            presenter.onAddCardClicked()
        }
    }

    private fun hideNoDataView() {
        wallet_list_view.visibility = View.VISIBLE
        addCardButtonLayout.visibility = View.VISIBLE
        screen_wallet_empty_view.visibility = View.GONE
        screen_wallet_no_data_view_retry.visibility = View.GONE
    }

    // Collapses the view to zero height while leaving it visible. The view must already have
    // layout params, as a bound list row does.
    fun hideView(view: View) {
        val params = view.layoutParams
        params.height = 0
        view.layoutParams = params
    }

    // Undoes `hideView` by letting the view size to its content.
    fun showView(view: View) {
        val params = view.layoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams = params
    }

    // Sets the window to maximum brightness. Reassigning the attributes is what makes the window
    // apply the change; if there is no activity or window, nothing happens.
    override fun setScreenFullBrightness() {
        val layout = baseFragment.activity?.window?.attributes
        if (layout != null)
            layout.screenBrightness = 1f
        baseFragment.activity?.window?.attributes = layout
    }

    override fun revertScreenFullBrightness() {
        // Falls back to -1 when the setting cannot be read, which leads to the negative branch
        // below.
        val systemBrightness = Settings.System.getInt(
            context.contentResolver,
            Settings.System.SCREEN_BRIGHTNESS,
            -1
        )
        val layout = baseFragment.activity?.window?.attributes
        // The system setting is on a 0..255 scale, the window expects 0..1 or a negative value
        if (layout != null)
            // In manual mode, a system value of 128 gives 128/255, about 0.5. Auto brightness or a
            // missing value gives -1f, which clears the window override so the system setting
            // applies.
            layout.screenBrightness =
                if (!context.isAutoBrightness() && systemBrightness >= 0) systemBrightness / 255f else -1f
        baseFragment.activity?.window?.attributes = layout
    }
}
