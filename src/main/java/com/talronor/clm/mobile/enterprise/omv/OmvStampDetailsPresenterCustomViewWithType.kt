/*
 * Kodein type token capturing Architecture.CustomView so it can be resolved by type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvStampDetailsPresenterCustomViewWithType : TypeReference<Architecture.CustomView>()
