/*
 * A no-argument callback that shows the initials view of the tier card's profile image and sets it
 * to the given initials.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation.home_with_tiers

import android.view.View
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.util.components.CLMProfileImageView

class TierInitialsAction(private val view: View, private val initials: String) : () -> Unit {
    override fun invoke() {
        // Each call looks up the card and the image again from the root view.
        view.findViewById<View>(R.id.customer_tier_card).findViewById<CLMProfileImageView>(R.id.profileImageView)!!.showInitialsView()
        view.findViewById<View>(R.id.customer_tier_card).findViewById<CLMProfileImageView>(R.id.profileImageView).setInitials(initials)
    }
}
