/*
 * Runtime type token letting Kodein bind or resolve an Architecture.CustomView.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class BasketCheckoutPresenterViewType : TypeReference<Architecture.CustomView>()
