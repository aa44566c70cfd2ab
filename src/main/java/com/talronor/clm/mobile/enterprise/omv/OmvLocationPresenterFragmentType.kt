/*
 * Kodein type token for the Fragment passed as the ViewModel factory argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class OmvLocationPresenterFragmentType : TypeReference<Fragment>()
