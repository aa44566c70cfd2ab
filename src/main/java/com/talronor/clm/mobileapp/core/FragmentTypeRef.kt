/*
 * Kodein type key for Fragment, the argument type of OtpViewModel lookups.
 */
package com.talronor.clm.mobileapp.core

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class FragmentTypeRef : TypeReference<Fragment>()
