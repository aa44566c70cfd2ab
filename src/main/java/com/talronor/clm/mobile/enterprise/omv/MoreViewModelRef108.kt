/*
 * Captures OmvMoreContract.OmvMoreViewModel as a Kodein type token so bindings can be keyed on it.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.more.OmvMoreContract
import com.github.salomonbrys.kodein.TypeReference

class MoreViewModelRef108 : TypeReference<OmvMoreContract.OmvMoreViewModel>() { }
