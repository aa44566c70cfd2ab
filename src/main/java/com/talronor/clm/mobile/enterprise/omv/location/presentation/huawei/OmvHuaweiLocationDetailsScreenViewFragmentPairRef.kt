/*
 * Kodein type token for a Pair of the location details view and a Fragment, keeping both generic
 * arguments so the full pair type can be bound and looked up.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.huawei

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.github.salomonbrys.kodein.TypeReference

import kotlin.Pair

internal class OmvHuaweiLocationDetailsScreenViewFragmentPairRef :
    TypeReference<Pair<OmvLocationContract.OmvLocationDetailsView, Fragment>>()
