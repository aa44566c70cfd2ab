/*
 * Captures the generic view-and-fragment Pair type for Kodein, which a plain class literal would
 * erase.
 */
package com.talronor.clm.mobile.enterprise.omv.login

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class InjectWithPairTypeReference : TypeReference<Pair<OmvLoginContract.OmvLoginView, Fragment>>()
