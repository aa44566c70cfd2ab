/*
 * Kodein type token for ClmAnalytics, named through its alias.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

class ClmAnalyticsTypeRef : TypeReference<
        CreatedClmAnalytics>()
