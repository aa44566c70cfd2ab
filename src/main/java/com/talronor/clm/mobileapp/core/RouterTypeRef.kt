/*
 * Kodein type key for Architecture.Router, passed to each new OtpManager.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

class RouterTypeRef : TypeReference<Architecture.Router>()
