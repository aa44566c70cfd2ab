/*
 * Kodein type token for a Pair of enroll view and Fragment.
 */
package com.talronor.clm.mobile.enterprise.omv.enroll

import androidx.fragment.app.Fragment

import com.github.salomonbrys.kodein.TypeReference

class OmvEnrollScreenInjectWithType : TypeReference<Pair<OmvEnrollContract.OmvEnrollView, Fragment>>() {
}
