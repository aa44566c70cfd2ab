/*
 * Kodein type token that names FilterContract.FilterViewModel as a binding key.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

class FilterViewModelBindingType : TypeReference<FilterContract.FilterViewModel>()
