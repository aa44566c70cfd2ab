/*
 * Backs reward search: it builds text predicates, suggests rewards by matching that ignores
 * accents and case, loads priced results and handles wishlist actions. The donations flag decides
 * whether suggestions come only from the donations category or from every other category. That
 * category code comes from the parameters repository, with a fixed fallback. Search-item actions
 * reach the wishlist use case lazily through a Completable.
 */
package com.talronor.clm.mobileapp.redemption.reward.domain

import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.talronor.clm.mobileapp.redemption.wishlist.WishlistContract
import io.reactivex.Completable
import io.reactivex.Observable
import java.text.Normalizer

open class RewardSearchComponentModel(val rewardUseCase: RewardContract.RewardUseCase,
                                 open val wishlistUseCase: WishlistContract.WishlistUseCase,
                                 val predicateFactory: PredicateFactory,
                                 val parametersRepository: ParametersContract.ParametersRepository,
                                 val donations: Boolean) : SearchContract.SearchComponentModel, SearchContract.SearchItemActionHandler {
    /**
     * A reward matches when either its description or its name contains the query.
     */
    override fun createFilterPredicate(query: String): Predicate {
        return predicateFactory.or(
                predicateFactory.contains(
                        Reward.DESCRIPTION,
                        query,
                        false
                ),
                predicateFactory.contains(
                        Reward.NAME,
                        query,
                        false
                )
        )
    }

    override fun observeSearchSuggestions(
        predicate: Predicate,
        query: String?
    ): Observable<List<SearchContract.SearchItem.SearchSuggestionItem>> {
        // Same lookup and fallback as RewardFilterProvider, repeated on each call.
        val donationsCategory = parametersRepository.getByCode(Parameter::class.java, "DONATION_REWARD_CATEGORY")?.value
                ?: "9706001"

        // This local predicate restricts only by category; text matching happens afterwards, in
        // memory, on each emitted list.
        val predicate = if(donations) {
            predicateFactory.equal(Reward.CATEGORY, donationsCategory)
        } else {
            predicateFactory.not(predicateFactory.equal(Reward.CATEGORY, donationsCategory))
        }

        return rewardUseCase.getActiveRewards(predicate, "")
                .map {
                    // Name, description and query are decomposed to NFD and their combining marks
                    // removed, then compared with a case-insensitive contains. So query "cafe"
                    // matches name "Café": NFD gives "Cafe" plus an acute mark, which the regex
                    // strips.
                    it.filter { reward ->
                        val name = Regex("\\p{InCombiningDiacriticalMarks}+")
                                .replace(Normalizer.normalize(reward.name, Normalizer.Form.NFD), "")
                        val description = Regex("\\p{InCombiningDiacriticalMarks}+")
                                .replace(Normalizer.normalize(reward.description, Normalizer.Form.NFD), "")
                        val query = Regex("\\p{InCombiningDiacriticalMarks}+")
                                .replace(Normalizer.normalize(query, Normalizer.Form.NFD), "")
                        name.contains(query, true) || description.contains(query, true)
                    }.map { reward -> SearchContract.SearchItem.SearchSuggestionItem(reward.code, reward.name) }
                }
    }

    override fun observeData(predicate: Predicate): Observable<SearchContract.SearchResultData> {
        // Results come from the priced-reward stream filtered by the caller's predicate, wrapped
        // as renderable data on each emission.
        return rewardUseCase.observeRewardsWithPrice("", predicate)
                .map { rewards -> RewardContract.RewardsRenderableData(rewards)}
    }

    override fun handleSearchItemAction(action: SearchContract.SearchItemAction): Completable {
        // Only AddToWishlistAction does work; every other action completes at once with no side
        // effect.
        return when(action) {
            is AddToWishlistAction -> handleAddToWishlistAction(action)
            else -> Completable.complete()
        }
    }

    companion object {
        /**
         * RewardFilterProvider compares its tag with COMPONENT_TAG_DONATIONS to choose the
         * donations branch.
         */
        val COMPONENT_TAG = "RewardSearchComponentModel"
        val COMPONENT_TAG_DONATIONS = "DonationsSearchComponentModel"

        class AddToWishlistAction(val reward: Reward) : SearchContract.SearchItemAction
    }

    private fun handleAddToWishlistAction(addToWishlistAction: AddToWishlistAction): Completable {
        // fromCallable defers the wishlist call until subscription and repeats it on each
        // subscription; an exception thrown there arrives as onError.
        return Completable.fromCallable { wishlistUseCase.onAddToWishlistClicked(addToWishlistAction.reward) }
    }
}
