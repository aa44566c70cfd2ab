/*
 * Gives Kodein a type token for the presentation-layer TransactionFilter class.
 */
package com.talronor.clm.mobileapp.transaction

import com.talronor.clm.mobileapp.transaction.presentation.TransactionFilter
import com.github.salomonbrys.kodein.TypeReference

class TransactionFilterTypeRef2: TypeReference<TransactionFilter>()
