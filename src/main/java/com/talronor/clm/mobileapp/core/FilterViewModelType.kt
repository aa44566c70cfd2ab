/*
 * Kodein type token that keys lookups of FilterContract.FilterViewModel.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

class FilterViewModelType : TypeReference<FilterContract.FilterViewModel>()
