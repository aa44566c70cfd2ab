/*
 * Kodein type token naming the Android Context type for container bindings.
 */
package com.talronor.clm.mobileapp.location

import android.content.Context
import com.github.salomonbrys.kodein.TypeReference

class ContextTypeReference : TypeReference<Context>()
