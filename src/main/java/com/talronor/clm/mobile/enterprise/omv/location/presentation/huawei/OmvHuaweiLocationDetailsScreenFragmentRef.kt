/*
 * Kodein type token that keeps the androidx Fragment type for typed lookup.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.huawei

import androidx.fragment.app.Fragment

import com.github.salomonbrys.kodein.TypeReference

internal class OmvHuaweiLocationDetailsScreenFragmentRef : TypeReference<Fragment>()
