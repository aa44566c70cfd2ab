/*
 * Type token that Kodein uses to look up or pass an Android Context.
 */
package com.talronor.clm.mobile.enterprise.omv

import android.content.Context
import com.github.salomonbrys.kodein.TypeReference

class ContextTypeToken : TypeReference<Context>()
