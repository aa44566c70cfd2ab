/*
 * Route to a transaction, carrying an optional numeric Long transaction id.
 */
package com.talronor.clm.mobileapp.core

class URI_TRANSACTION_ROUTE(val transactionId: Long? = null) : UriRoutes()
