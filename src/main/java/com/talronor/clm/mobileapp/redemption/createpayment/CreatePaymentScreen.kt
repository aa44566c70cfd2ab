/*
 * Android layout that serves as the create-payment view. It declares the navigation point for its
 * layout resource. In inject it asks the Kodein injector for its presenter, passing itself and the
 * hosting fragment.
 */
package com.talronor.clm.mobileapp.redemption.createpayment

import android.content.Context
import android.util.AttributeSet
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.components.CLMConstraintLayout
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.redemption.R
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class CreatePaymentScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    CLMConstraintLayout(context, attrs, defStyleAttr), PaymentContract.CreatePaymentView {

    companion object {
        /**
         * Navigation point bound to screen_create_payment, so navigating to ENTRY inflates this
         * layout.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_create_payment)
    }

    /**
     * Unset until inject runs, so reading it before inject throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: PaymentContract.CreatePaymentPresenter

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)

        // The view and fragment go in as one Pair argument, so the binding that builds the
        // presenter must expect that exact pair type.
        presenter = context
            .injector()
            .with(Pair<PaymentContract.CreatePaymentView, androidx.fragment.app.Fragment>(this, fragment))
            .instance()
    }

    override fun render(state: PaymentContract.CreatePaymentViewState) {}

}
