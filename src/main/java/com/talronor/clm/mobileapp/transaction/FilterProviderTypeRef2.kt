/*
 * Gives Kodein a type token for the FilterContract.FilterProvider interface.
 */
package com.talronor.clm.mobileapp.transaction

import com.talronor.clm.mobileapp.core.FilterContract
import com.github.salomonbrys.kodein.TypeReference

class FilterProviderTypeRef2: TypeReference<FilterContract.FilterProvider>()
