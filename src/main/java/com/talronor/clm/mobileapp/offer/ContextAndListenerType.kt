/*
 * Type token for a Pair of an Android Context and a string listener.
 */
package com.talronor.clm.mobileapp.offer

import android.content.Context
import com.github.salomonbrys.kodein.TypeReference

class ContextAndListenerType : TypeReference<Pair<Context, (String) -> Unit>>() {}
