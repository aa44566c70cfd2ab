/*
 * Shows a dialog with the basket's item count and two buttons: one goes to the basket and one goes
 * back to shopping. newInstance stores the count and two flags in the fragment arguments under
 * class-prefixed keys, and onCreateView reads them back to set texts and click handlers. Each
 * click dismisses the dialog, then gets the Router from the context's injector and navigates. If
 * the fragment has no context at that point, no navigation happens.
 */
package com.talronor.clm.mobile.enterprise.omv.redemption

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance

/**
 * DialogFragment which receives number of items inside basket
 * and lets the user either go to the basket or continue shopping.
 * Both actions dismiss the Dialog and navigate with the Router.
 */
class OmvBasketOrContinueDialog : DialogFragment() {

    //region METHODS

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Removes the window title so only the inflated layout shows. The dialog must already
        // exist here, or the !! calls throw.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        val contentView = inflater.inflate(R.layout.dialog_basket_or_continue, container)
        // requireArguments throws if the dialog was built without arguments, so the dialog has to
        // be created through newInstance.
        val bundle = requireArguments()
        contentView.findViewById<CLMLabel>(R.id.dialogDescriptionItemsInBasket).setText(
            String.format(
                getString(R.string.rewards_basket_items_count_dialog),
                bundle.getInt(NUM_OF_ITEMS_KEY)
            )
        )

        contentView.findViewById<CLMButton>(R.id.goToBasketButton).setText(
            if (bundle.getBoolean(GO_BACK_TO_BASKET_KEY))
                getString(R.string.rewards_confirmation_dialog_go_to_basket)
            else
                getString(R.string.rewards_confirmation_dialog_go_to_basket)
        )

        // The continue button's label follows the donation flag, which is the same flag its click
        // handler uses to choose a catalog.
        contentView.findViewById<CLMButton>(R.id.continueShoppingButton).setText(
            if (bundle.getBoolean(IS_DONATION_KEY))
                getString(R.string.donations_confirmation_dialog_continue_shopping)
            else
                getString(R.string.rewards_confirmation_dialog_continue_shopping)
        )



        contentView.findViewById<CLMButton>(R.id.continueShoppingButton).setOnClickListener {
            dismiss()
            // Navigation runs only while a context exists. The Router is looked up on each click,
            // not held by the dialog.
            context?.let {
                if (bundle.getBoolean(IS_DONATION_KEY)) {
                    (it.injector() as KodeinAwareBase).instance<Architecture.Router>()
                        .nextScreen(RewardContract.RewardDetailsRoute.RewardToDonationsCatalogRoute)
                } else {
                    (it.injector() as KodeinAwareBase).instance<Architecture.Router>()
                        .nextScreen(RewardContract.RewardDetailsRoute.RewardToRewardsCatalogRoute)
                }

            }

        }
        contentView.findViewById<CLMButton>(R.id.goToBasketButton).setOnClickListener {
            dismiss()
            context?.let {
                // With the go-back flag set, the Router returns one screen. Otherwise it moves
                // forward to basket checkout.
                if (bundle.getBoolean(GO_BACK_TO_BASKET_KEY)) {
                    (it.injector() as KodeinAwareBase).instance<Architecture.Router>().previousScreen()
                } else {
                    (it.injector() as KodeinAwareBase).instance<Architecture.Router>().nextScreen(RewardContract.RewardDetailsRoute.RewardToBasketCheckoutRoute)
                }

            }

        }
        return contentView
    }


    companion object {
        /**
         * Each key is prefixed with the class's simple name, so it stays distinct from other
         * entries in the same Bundle.
         */
        val NUM_OF_ITEMS_KEY = OmvBasketOrContinueDialog::class.simpleName + "_NUM_OF_ITEMS"
        val GO_BACK_TO_BASKET_KEY = OmvBasketOrContinueDialog::class.simpleName + "_GO_BACK_TO_BASKET"
        val IS_DONATION_KEY = OmvBasketOrContinueDialog::class.simpleName + "IS_DONATION_KEY"

        /**
         * This is the only path shown that fills the arguments onCreateView reads. For example,
         * with 3 items, goBackToBasket false and isDonation true, the dialog shows 3 in its label.
         * Its continue button is labelled for and routes to donations, and its basket button goes
         * to checkout.
         */
        fun newInstance(numOfItemsInBasket: Int,
                        goBackToBasket: Boolean,
                        isDonation: Boolean): OmvBasketOrContinueDialog {
            val dialog = OmvBasketOrContinueDialog()
            val args = Bundle()
            args.putInt(NUM_OF_ITEMS_KEY, numOfItemsInBasket)
            args.putBoolean(GO_BACK_TO_BASKET_KEY, goBackToBasket)
            args.putBoolean(IS_DONATION_KEY, isDonation)
            dialog.arguments = args
            return dialog
        }
    }

}
