/*
 * Kodein type key for Architecture.CustomView, which carries the location filter view into the UI
 * event handler factory.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvLocationFilterCustomViewType : TypeReference<Architecture.CustomView>()
