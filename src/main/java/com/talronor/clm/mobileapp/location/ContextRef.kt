/*
 * Subclassing TypeReference keeps Context available to Kodein as a runtime type token.
 */
package com.talronor.clm.mobileapp.location

import android.content.Context
import com.github.salomonbrys.kodein.TypeReference

class ContextRef : TypeReference<Context>()
