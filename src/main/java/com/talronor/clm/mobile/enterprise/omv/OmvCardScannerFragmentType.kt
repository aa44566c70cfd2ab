/*
 * Kodein type token for Fragment, preserved at runtime by TypeReference.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class OmvCardScannerFragmentType : TypeReference<Fragment>()
