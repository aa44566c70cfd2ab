package com.talronor.clm.mobile.enterprise.omv

import android.app.Application
import com.github.salomonbrys.kodein.TypeReference

/**
 * Type token for Application, used as a Kodein key without erasure.
 */
class ApplicationTypeRef: TypeReference<Application>()
