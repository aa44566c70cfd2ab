/*
 * Kodein type token that keeps Fragment as a runtime-visible type argument.
 */
package com.talronor.clm.mobile.enterprise.omv.redemption

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class FragmentReference : TypeReference<Fragment>()
