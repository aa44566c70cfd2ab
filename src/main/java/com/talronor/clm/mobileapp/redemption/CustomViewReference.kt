/*
 * Kodein type token for Architecture.CustomView, used as a binding or lookup key.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class CustomViewReference : TypeReference<Architecture.CustomView>()
