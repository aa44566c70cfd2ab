/*
 * Runtime type token letting Kodein bind or resolve a Fragment.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class BasketCheckoutPresenterFragmentType : TypeReference<Fragment>()
