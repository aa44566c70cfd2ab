/*
 * Captures ClmAnalyticsManger as a Kodein type token, read at runtime from this subclass's generic
 * supertype.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsManger
import com.github.salomonbrys.kodein.TypeReference

class ClmAnalyticsMangerTypeReference :
    TypeReference<ClmAnalyticsManger>()
