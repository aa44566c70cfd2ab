/*
 * Reads the locally stored Dictionary entries whose domain is POINT_TYPES, sorted ascending by
 * code, and returns their codes as strings.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object DictionaryPointTypesProvider : (NoArgBindingKodein) -> List<String> {
    override fun invoke(binding: NoArgBindingKodein): List<String> {
        val predicateFactory = binding.kodein.Instance(PredicateFactoryTypeRef(), null)
        // The equality filter and the ascending sort by code are combined into one predicate, so
        // the repository applies both in a single query.
        val predicate = predicateFactory.sort(predicateFactory.equal("domain", "POINT_TYPES"),"code", Order.ASCENDING)
        val localRepository = binding.kodein.Instance(LocalRepositoryTypeRef(), null)
        val dictionaryList = localRepository.getListCopy(Dictionary::class.java, predicate)
        // Entries whose code is null are dropped, so the result can be shorter than the query
        // result; no matching entries gives an empty list.
        return dictionaryList.mapNotNull { it.code }
    }

}
