/*
 * Shows coupons in a list and opens a QR dialog when one is tapped. inject must run first: it sets
 * the presenter and creates the dialog that item clicks use. The presenter delivers each view
 * state to render, which saves the coupon list and rebinds the list view. List rows and the dialog
 * both take their text from that saved list.
 */
package com.talronor.clm.mobileapp.offer.presentation

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.view.generateQr
import com.talronor.clm.mobileapp.offer.OfferContract
import com.talronor.clm.mobileapp.offer.R
import com.talronor.clm.mobileapp.offer.data.model.Coupon
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.coupon_list_item.view.*
import kotlinx.android.synthetic.main.qr_dialog.view.*
import kotlinx.android.synthetic.main.screen_coupon.view.*

open class CouponScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), OfferContract.CouponView {

    companion object {
        /**
         * Navigation point for this screen, identified by the screen_coupon layout.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_coupon)
    }

    override lateinit var presenter: OfferContract.CouponPresenter

    // Turns each coupon's expiryDate into the date text on its row.
    internal val dateFormatter: ClmDateFormatter = injector(context).instance()
    // Stays null until inject runs, so any click handled before then shows nothing because of the
    // null-safe calls.
    var dialog: Dialog? = null
    // Holds the latest rendered list. Click handling and generateCode read this field, not the
    // captured state.
    var coupons: List<Coupon> = emptyList()

    override fun init() {
        super.init()

        toolbar.setTitle(resources.getString(R.string.labels_cma_offer_coupons_title))
        // Rows use coupon_list_item, whose views bindView fills in.
        couponsList.setLayout(R.layout.coupon_list_item)
    }

    override fun toggleListMode() {
        couponsList.toggleListMode()
    }

    // Each call replaces the saved list and hands the list view a new Renderable whose size is the
    // new coupon count.
    override fun render(state: OfferContract.CouponViewState) {
        coupons = state.coupons
        couponsList.render(object : Architecture.CLMListView.Renderable {
            override var size: Int = state.coupons.size

            override fun bindView(view: View, position: Int) {

                // The position is taken modulo the count, so it wraps. With 3 coupons, position 4
                // binds coupon 1.
                view.coupon_title.text = state.coupons.get(position % state.coupons.size).type
                view.coupon_date.text = dateFormatter.formatDate(state.coupons.get(position % state.coupons.size).expiryDate)
                view.coupon_points.text = state.coupons.get(position % state.coupons.size).couponNumber
            }

            // Tells the presenter about the tap first, then builds the QR dialog from a newly
            // inflated qr_dialog view.
            override fun onItemClick(item: View, position: Int) {
                presenter.toDetails(coupons[position % coupons.size].id)
                val view = View.inflate(item.context, R.layout.qr_dialog, null)
                view.title.text = coupons[position % coupons.size].type

                generateCode(view, position)

                val but = view.okBtn
                but.setOnClickListener {
                    // The OK button hides the dialog, which keeps the same Dialog instance for the
                    // next tap.
                    dialog?.hide()
                }
                dialog?.setContentView(view)
                dialog?.show()
            }
        })
    }

    // Open, so subclasses can replace how the code is drawn. By default it encodes the coupon's
    // couponNumber as a QR code.
    open fun generateCode(dialogView: View, position: Int) {
        dialogView.qrCode.generateQr(coupons[position % coupons.size].couponNumber)
    }

    // The presenter is resolved with this view and the fragment as arguments.
    override fun inject(fragment: BaseFragment) {
        presenter = injector(context).with(Pair<OfferContract.CouponView, Fragment>(this, fragment)).instance()
        // Any earlier dialog is dismissed before a new one is built from the fragment's context.
        // The !! throws if the fragment has no context.
        dialog?.dismiss()
        dialog = Dialog(fragment.context!!)
    }

}
