/*
 * Captures the generic type Pair of Context and a String-to-Unit function as a Kodein type
 * reference.
 */
package com.talronor.clm.mobileapp.offer

import android.content.Context
import com.github.salomonbrys.kodein.TypeReference

class ContextMessengerPairTypeRef : TypeReference<Pair<out Context, out Function1<in String, out Unit>>>()
