/*
 * Pairs a list of string pairs with a display type, default LABEL_VALUE.
 */
package com.talronor.clm.mobileapp.transaction.data.model

import java.util.ArrayList

class TransactionDetailsItem(val list : ArrayList<Pair<String, String>> = arrayListOf(), val type: TransactionDetailsType = TransactionDetailsType.LABEL_VALUE)
