/*
 * Typed Kodein key for the Fragment argument used when resolving the summary view model.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

internal class BasketSummaryPresenterModelArgToken : TypeReference<Fragment>()
