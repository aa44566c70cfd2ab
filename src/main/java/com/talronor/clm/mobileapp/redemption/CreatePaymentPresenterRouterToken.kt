/*
 * Typed Kodein key for the Router binding that is injected into the payment presenter.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class CreatePaymentPresenterRouterToken : TypeReference<Architecture.Router>()
