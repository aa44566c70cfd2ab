/*
 * Kodein type key for Architecture.Router, the same type RouterTypeRef captures.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

class OtpPresenterRouterTypeRef : TypeReference<Architecture.Router>()
