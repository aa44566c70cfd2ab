/*
 * A callback that takes a drawable and, when invoked, hides the initials view of the profile image
 * inside the tier card; the drawable itself is not used.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation.home_with_tiers

import android.graphics.drawable.Drawable
import android.view.View
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.util.components.CLMProfileImageView

class TierDrawableAction(private val view: View) : (Drawable) -> Unit {
    override fun invoke(drawable: Drawable) {
        view.findViewById<View>(R.id.customer_tier_card).findViewById<CLMProfileImageView>(R.id.profileImageView).hideInitialsView()
    }
}
