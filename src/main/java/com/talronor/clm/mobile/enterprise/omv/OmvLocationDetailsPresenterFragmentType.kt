/*
 * Kodein argument token for passing the location details screen's Fragment.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class OmvLocationDetailsPresenterFragmentType: TypeReference<Fragment>()
