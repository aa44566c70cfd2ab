/*
 * Kodein type token for the AndroidX Fragment, used as a binding or lookup key.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment

import com.github.salomonbrys.kodein.TypeReference

class FragmentReference : TypeReference<Fragment>()
