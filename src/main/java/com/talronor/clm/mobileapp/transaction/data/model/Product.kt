/*
 * Declares a product line with code, name, points, quantity and value.
 */
package com.talronor.clm.mobileapp.transaction.data.model

interface Product {

    val code : String

    val domain : String?

    val name : String

    val points : Long

    val quantity : Double

    val value : Double

}
