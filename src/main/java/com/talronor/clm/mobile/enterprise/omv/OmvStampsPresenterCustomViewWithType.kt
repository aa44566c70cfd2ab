/*
 * Kodein type token for Architecture.CustomView, used by the stamps presenter factory to pass the
 * view as the scope context.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvStampsPresenterCustomViewWithType : TypeReference<Architecture.CustomView>()
