package com.talronor.clm.mobileapp.core

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.otp.OtpPresenterContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * [OtpViewFragmentPairTypeRef] is the Kodein type token for [Pair]<[OtpPresenterContract.OtpView], [Fragment]>.
 */
class OtpViewFragmentPairTypeRef : TypeReference<Pair<OtpPresenterContract.OtpView, Fragment>>()
