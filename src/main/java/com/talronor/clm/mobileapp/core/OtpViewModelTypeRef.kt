/*
 * Kodein type key for OtpPresenterContract.OtpViewModel, resolved with a Fragment argument.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.otp.OtpPresenterContract
import com.github.salomonbrys.kodein.TypeReference

class OtpViewModelTypeRef : TypeReference<OtpPresenterContract.OtpViewModel>()
