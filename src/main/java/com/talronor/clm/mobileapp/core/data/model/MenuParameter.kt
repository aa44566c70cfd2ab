/*
 * Pairs a string code with a Long amount; open so subclasses can extend it.
 */
package com.talronor.clm.mobileapp.core.data.model

open class MenuParameter(val code: String, val amount: Long)
