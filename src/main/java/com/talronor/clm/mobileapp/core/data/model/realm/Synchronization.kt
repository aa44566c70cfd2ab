/*
 * Plain holder, not a Realm object, that bundles dictionaries and parameters; both lists must be
 * supplied.
 */
package com.talronor.clm.mobileapp.core.data.model.realm

open class Synchronization(
        override var dictionaries: List<Dictionary>,
        override val parameters: List<ParameterImpl>
) : com.talronor.clm.mobileapp.core.data.model.Synchronization
