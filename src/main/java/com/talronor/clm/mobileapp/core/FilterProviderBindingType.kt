/*
 * Kodein type token that names FilterContract.FilterProvider as a binding key.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

class FilterProviderBindingType : TypeReference<FilterContract.FilterProvider>()
