/*
 * Declares a Kodein type token for the Retrofit-backed transactions REST repository type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.transactions.data.OmvTransactionsRestRepository
import com.github.salomonbrys.kodein.TypeReference

class OmvTransactionsRestRepositoryTypeRef: TypeReference<OmvTransactionsRestRepository>()
