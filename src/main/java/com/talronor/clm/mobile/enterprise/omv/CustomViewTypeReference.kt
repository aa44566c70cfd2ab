/*
 * Kodein type token for Architecture.CustomView, used as a factory argument type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class CustomViewTypeReference: TypeReference<Architecture.CustomView>()
