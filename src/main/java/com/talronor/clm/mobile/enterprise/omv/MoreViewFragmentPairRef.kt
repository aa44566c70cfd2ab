/*
 * Kodein TypeReference subclass keeping the full Pair of OmvMoreView and Fragment type at runtime.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.more.OmvMoreContract
import com.github.salomonbrys.kodein.TypeReference

class MoreViewFragmentPairRef: TypeReference<Pair<OmvMoreContract.OmvMoreView, Fragment>>()
