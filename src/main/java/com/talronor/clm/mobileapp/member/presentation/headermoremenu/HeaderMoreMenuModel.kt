/*
 * Bundles customer details, the current and next tier (either may be null), member balances and
 * two display flags; isRefreshToken defaults to false, and every field is a mutable var.
 */
package com.talronor.clm.mobileapp.member.presentation.headermoremenu

import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.TierContract
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails

data class HeaderMoreMenuModel(var customer:CustomerDetails,
                               var customtier: TierContract.Tier?,
                               var nextTier: TierContract.Tier?,
                               var isShowMore: Boolean,
                               var balances: List<MemberContract.MemberBalance>,
                               var isRefreshToken: Boolean = false)
