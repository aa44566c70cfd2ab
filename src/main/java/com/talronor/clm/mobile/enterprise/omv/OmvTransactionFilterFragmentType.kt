/*
 * Wraps Fragment in a Kodein TypeReference for the transaction filter bindings.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment

import com.github.salomonbrys.kodein.TypeReference

internal class OmvTransactionFilterFragmentType : TypeReference<Fragment>()
