/*
 * Kodein type token for OtpPresenter.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.otp.OtpPresenter
import com.github.salomonbrys.kodein.TypeReference

class OtpPresenterTypeRef : TypeReference<OtpPresenter>()
