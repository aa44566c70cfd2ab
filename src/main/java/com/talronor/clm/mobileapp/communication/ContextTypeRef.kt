/*
 * Carries the Android Context type, which is the argument type of context-keyed factories.
 */
package com.talronor.clm.mobileapp.communication

import android.content.Context
import com.github.salomonbrys.kodein.TypeReference

class ContextTypeRef : TypeReference<Context>()
