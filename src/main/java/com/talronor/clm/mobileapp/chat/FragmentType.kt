/*
 * Kodein token for Fragment; ChatPresenterFactory passes the fragment to the view-model factory
 * under it.
 */
package com.talronor.clm.mobileapp.chat

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class FragmentType: TypeReference<Fragment>()
