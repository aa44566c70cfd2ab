/*
 * A ConstraintLayout view that shows a coupon's payment details: coupon number, formatted expiry
 * date and status style. inject must run before the presenter or image renderer is used, because
 * both are lateinit fields. render switches between the progress/status area, the scrolling
 * details and a no-data message, based on the state's progress flag and whether a coupon is
 * present.
 */
package com.talronor.clm.mobile.enterprise.omv.coupon.presentation.details

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.enterprise.omv.coupon.OmvCouponContract
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.util.OmvDateUtils
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.screen_coupon_payment_details.view.*

class OmvCouponDetailsPaymentScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OmvCouponContract.OmvCouponDetailsPaymentView {

    companion object {
        /**
         * Navigation point keyed by this screen's layout resource, used to reach the screen
         * through the navigator.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_coupon_payment_details)
    }

    override lateinit var presenter: OmvCouponContract.OmvCouponDetailsPaymentPresenter
    lateinit var imageRenderer: ImageRenderer
    // Compared with coupon.status in render to choose the status label style.
    private val COUPON_STATUS_ISSUED = "I"

    // The presenter is resolved from the Kodein injector, with this view and the hosting fragment
    // as a pair argument. The image renderer is resolved with the fragment alone.
    override fun inject(fragment: BaseFragment) {
        presenter = (context.injector() as KodeinAwareBase)
                .with(Pair<OmvCouponContract.OmvCouponDetailsPaymentView, Fragment>(this, fragment))
                .instance()
        imageRenderer = (context.injector() as KodeinAwareBase)
                .with(fragment as Fragment)
                .instance()
    }

    override fun setToolbarTitle(title: String) {
        screen_coupon_payment_details_toolbar.setTitle(title)
    }

    override fun render(state: OmvCouponContract.OmvCouponDetailsViewState) {
        // showProgress only decides whether the status layout is shown. The no-coupon branch below
        // sets it visible again.
        if(state.showProgress) {
            screen_coupon_payment_details_statusLayout.visibility = View.VISIBLE
        } else {
            screen_coupon_payment_details_statusLayout.visibility = View.GONE
        }
        if (state.coupon != null) {
            screen_coupon_payment_details_scrollView.visibility = View.VISIBLE
            screen_coupon_payment_details_couponNumber.text = state.coupon.couponNumber
            state.coupon.expiryDate
            // The !! here expects expiryDate to be non-null whenever a coupon is present. An empty
            // date skips the assignment, so the date text keeps its previous value.
            if(state.coupon.expiryDate!!.isNotEmpty()) {
                screen_coupon_payment_details_couponDate.text = resources.getString(R.string.offer_date_prefix,
                        OmvDateUtils.dateFormatterString(state.coupon.expiryDate))
            }
            if(COUPON_STATUS_ISSUED == state.coupon.status ) {
                screen_coupon_payment_details_couponStatus.setStyle(R.string.styles_label_body3_medium_onSurface_dark)
            } else {
                screen_coupon_payment_details_couponStatus.setStyle(R.string.styles_label_body3_medium_onSurface_dark)
            }
        } else {
            // With no coupon, the status area shows the no-data message with the progress view
            // hidden. For example, showProgress true and coupon null gives a visible status
            // layout, but no spinner.
            screen_coupon_payment_details_statusLayout.visibility = View.VISIBLE
            screen_coupon_payment_details_progress.visibility = View.GONE
            screen_coupon_payment_details_noDataAvailable.visibility = View.VISIBLE
            screen_coupon_payment_details_scrollView.visibility = View.GONE
        }

    }
}
