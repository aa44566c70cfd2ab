/*
 * Kodein type token used as the argument type for the details handler lookup.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class RewardDetailsPresenterCustomViewRef : TypeReference<Architecture.CustomView>()
