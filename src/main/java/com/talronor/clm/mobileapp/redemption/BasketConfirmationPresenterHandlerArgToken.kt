/*
 * Typed Kodein key for the CustomView argument passed when resolving the confirmation event
 * handler.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BasketConfirmationPresenterHandlerArgToken : TypeReference<Architecture.CustomView>()
