/*
 * Kodein type token for Architecture.CustomView, preserved at runtime by TypeReference.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvCardScannerCustomViewType : TypeReference<Architecture.CustomView>()
