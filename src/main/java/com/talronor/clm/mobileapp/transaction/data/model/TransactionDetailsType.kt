/*
 * Lists detail row kinds; each integer code is not kept as a property.
 */
package com.talronor.clm.mobileapp.transaction.data.model

enum class TransactionDetailsType(type: Int) {
    LABEL_VALUE(0), IMAGE(10), POINTS(20), POINTS_EXTRA(21), TOTAL_VALUE(22), LIST(30), PRODUCT(40), PAYMENT_STATUS(50)

}
