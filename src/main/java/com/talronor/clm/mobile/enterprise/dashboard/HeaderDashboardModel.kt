/*
 * Bundles the customer details, an optional tier and a mutable avatar-download flag into one value
 * for the dashboard header.
 */
package com.talronor.clm.mobile.enterprise.dashboard

import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.member.TierContract
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails

data class HeaderDashboardModel(val customer: CustomerDetails, val tier: ClmOptional<TierContract.Tier>, var isAvatarDownload:Boolean = false)
