/*
 * Kodein type token for Architecture.CustomView, naming the argument passed to a factory binding.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvAddCardDetailsCustomViewType : TypeReference<Architecture.CustomView>()
