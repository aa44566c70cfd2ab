/*
 * Kodein type key for Architecture.CLMCallbacksHandler, resolved when OtpPresenterFactory builds a
 * presenter.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

class CLMCallbacksHandlerTypeRef : TypeReference<Architecture.CLMCallbacksHandler>()
