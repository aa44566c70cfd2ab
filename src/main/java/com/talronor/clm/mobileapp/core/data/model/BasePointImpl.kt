/*
 * Implements BasePoint; every argument defaults to an empty string or zero.
 */
package com.talronor.clm.mobileapp.core.data.model

class BasePointImpl(
    override val pointType: String = "",
    override val pointTypeName: String = "",
    override var points: Long = 0
) : BasePoint
