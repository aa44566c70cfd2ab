/*
 * Typed Kodein key for the Fragment argument used to resolve the payment view model.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

internal class CreatePaymentPresenterModelArgToken : TypeReference<Fragment>()
