/*
 * Captures the Android Context type as a Kodein TypeReference, the same type as ContextTypeRef57.
 */
package com.talronor.clm.mobileapp.redemption

import android.content.Context
import com.github.salomonbrys.kodein.TypeReference

class ContextTypeRef59 : TypeReference<Context>()
