/*
 * Kodein provider that does not read the container and returns a Single emitting an empty
 * Attribute list, so subscribers get one empty value and then success.
 */
package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import io.reactivex.Single

internal object EmptyAttributeListProvider : (NoArgBindingKodein) -> Single<List<Attribute>> {
    override fun invoke(bindingKodein: NoArgBindingKodein) = Single.just(listOf<Attribute>())
}
