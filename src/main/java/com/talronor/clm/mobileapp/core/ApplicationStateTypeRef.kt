/*
 * Kodein type key for ApplicationContract.ApplicationState, passed to OtpUseCase's constructor.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

class ApplicationStateTypeRef : TypeReference<ApplicationContract.ApplicationState>()
