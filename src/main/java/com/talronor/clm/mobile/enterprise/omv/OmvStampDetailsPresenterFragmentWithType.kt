/*
 * Kodein type token capturing the androidx Fragment type for lookups.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class OmvStampDetailsPresenterFragmentWithType : TypeReference<Fragment>()
