package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

/**
 * Captures plain Fragment; no generic arguments are involved in this token.
 */
class FragmentFactory39 : TypeReference<Fragment>() {}
