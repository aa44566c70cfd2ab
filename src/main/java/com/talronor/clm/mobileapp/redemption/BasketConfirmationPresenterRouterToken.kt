/*
 * Typed Kodein key for the Router binding that is injected into the confirmation presenter.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BasketConfirmationPresenterRouterToken: TypeReference<Architecture.Router>()
