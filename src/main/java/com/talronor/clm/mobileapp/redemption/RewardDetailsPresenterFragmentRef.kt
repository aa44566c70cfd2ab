/*
 * Kodein type token naming Fragment as the argument type for the details model lookup.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment

import com.github.salomonbrys.kodein.TypeReference

class RewardDetailsPresenterFragmentRef : TypeReference<Fragment>()
