/*
 * Kodein type token for Fragment, used by the stamps presenter factory to pass the fragment as the
 * scope context.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class OmvStampsPresenterFragmentWithType : TypeReference<Fragment>()
