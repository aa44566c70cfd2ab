/*
 * Typed Kodein key for the UiEventHandler binding that the confirmation presenter factory uses.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BasketConfirmationPresenterHandlerToken : TypeReference<Architecture.UiEventHandler>()
