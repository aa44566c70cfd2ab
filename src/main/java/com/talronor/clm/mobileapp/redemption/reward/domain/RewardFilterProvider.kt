/*
 * Counts active rewards that match the view filters, split by donations. Each call reads the
 * donations category code from the parameters repository, with a fixed fallback code. The tag
 * decides whether that category is required or excluded, and the size of each emitted list is
 * returned.
 */
package com.talronor.clm.mobileapp.redemption.reward.domain

import com.talronor.clm.mobileapp.core.FilterContract
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMMapperPredicateViewToDataBase
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import io.reactivex.Observable

class RewardFilterProvider(val useCase: RewardContract.RewardUseCase, val mapper: CLMMapperPredicateViewToDataBase,
                           val parametersRepository: ParametersContract.ParametersRepository, val tag: String) : FilterContract.FilterProvider {
    override fun observeAmount(
        type: Class<*>,
        filter: List<CLMFilterPredicate.FilterDataViewInterface>
    ): Observable<Int> {
        val donationsCategory = parametersRepository.getByCode(Parameter::class.java, "DONATION_REWARD_CATEGORY")?.value
            ?: "9706001"

        // Only the exact donations tag picks the donations branch; any other tag counts
        // non-donation rewards. If the mapper yields null, the whole predicate is null, category
        // term included.
        val predicate = if(tag == RewardSearchComponentModel.COMPONENT_TAG_DONATIONS) {
            mapper.mapperViewToFilter(filter)?.let {
                mapper.predicateFactory.and(
                    mapper.predicateFactory.equal(Reward.CATEGORY, donationsCategory),
                    it
                )
            }
        } else {
            mapper.mapperViewToFilter(filter)?.let {
                mapper.predicateFactory.and(
                    mapper.predicateFactory.not(mapper.predicateFactory.equal(Reward.CATEGORY, donationsCategory)),
                    it
                )
            }
        }

        val zone = ""
        // Emits one count per list from the use case; three matching rewards give 3.
        return useCase.getActiveRewards(predicate, zone).map { it.size }
    }
}
