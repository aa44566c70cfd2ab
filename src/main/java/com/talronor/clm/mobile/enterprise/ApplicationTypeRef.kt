/*
 * Captures android.app.Application as a Kodein TypeReference token for typed binding lookups.
 */
package com.talronor.clm.mobile.enterprise

import android.app.Application
import com.github.salomonbrys.kodein.TypeReference

class ApplicationTypeRef : TypeReference<Application>()
