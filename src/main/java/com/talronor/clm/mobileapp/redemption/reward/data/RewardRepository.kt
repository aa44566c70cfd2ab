/*
 * Serves rewards, categories, comments and related rewards, reading from a local store and
 * fetching from a REST source. Read methods return local observables or singles. Fetch methods
 * first get a user or guest token, call the remote source and deliver results on the main thread.
 * Fetched rewards get an encoded globalPriority and filter fields, and copy the wishlist flag from
 * any stored record, but they are not written here. Callers persist them through the save methods,
 * which let modelHandler rewrite attributes from stored copies before the write.
 */
package com.talronor.clm.mobileapp.redemption.reward.data

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.Comment
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.data.model.PricePlan
import com.talronor.clm.mobileapp.redemption.reward.data.model.RelatedRewards
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.talronor.clm.mobileapp.redemption.reward.data.model.RewardCategory
import com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardReview
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Delegates Architecture.LocalRepository to localRepository, so any member of that interface not
 * overridden here goes straight to the local store.
 */
open class RewardRepository(
    private val localRepository: Architecture.LocalRepository,
    private val remoteRepository: RestRewardRepository,
    private val tokenRepository: Architecture.TokenRepository,
    private val predicateFactory: PredicateFactory,
    private val modelHandler: ModelHandler<Reward>
) : RewardContract.RewardsRepository, Architecture.LocalRepository by localRepository {

    /**
     * Passes the field name status to the local store, which decides which Reward records come
     * back.
     */
    override fun getRewardTypesForFilter(): List<Reward> {
        return localRepository.getUniqueObjectForFilter(Reward::class.java, "status")
    }

    override fun sendReview(code: String, rewardReview: RewardReview): Completable {
        // Uses getToken rather than getTokenOrGuest, so a review goes out only with whatever
        // getToken emits; an error from it ends the Completable before the remote call.
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMapCompletable { tokenModel ->
                remoteRepository.sendReview(tokenModel.token, code, rewardReview)
            }
    }

    override fun getRewardComments(idReward: String): Single<List<Comment>> {
        return tokenRepository.getTokenOrGuest()
            .observeOn(Schedulers.io())
            .flatMap { tokenModel ->
                remoteRepository.getRewardComment(tokenModel.token, idReward, tokenModel.programId)
                    .observeOn(AndroidSchedulers.mainThread())
            }
    }

    override fun getRewardAttributes(): Single<List<Attribute>> {
        return tokenRepository.getTokenOrGuest()
            .observeOn(Schedulers.io())
            .flatMap { tokenModel ->
                remoteRepository.getRewardAttributes(tokenModel.programId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
    }

    // Encodes each priority segment as a char so the result can be compared as a string
    private fun getPriority(reward: Reward): String {
        // A reward without a priority gets this fallback before encoding.
        val globalPriority = reward.globalPriority ?: "9.9.9.9.9-999"

        val split = globalPriority.split(".", "-")
        // Throws NumberFormatException if any segment is not an integer. For the fallback, the
        // segments 9,9,9,9,9,999 become 100009 five times and 100999.
        val priorityList = split.map { it.toInt().plus(100000) }.toMutableList()
        // The last segment, the one after the dash, is lowered by 10000. For "1.2-3" the list
        // becomes 100001, 100002, 90003.
        priorityList.add(priorityList.removeAt(priorityList.size - 1).minus(10000))
        if(priorityList.isEmpty())
            priorityList.add(10000)
        var priority = ""
        priorityList.forEach {
            priority += it.toChar()
        }
        return priority
    }

    override fun getRewardDetails(code: String): Observable<Reward> {
        return localRepository.getObservable(Reward::class.java, "code", code)
            .filter { it.value != null }
            .map {
                it.value as Reward
            }
    }

    override fun getRewardsCategory(): Observable<List<RewardCategory>> {
        return localRepository.getObservableList(RewardCategory::class.java)
    }

    override fun getRewardCategory(category: String): Observable<RewardCategory> {
        return localRepository.getObservable(RewardCategory::class.java, RewardCategory.CODE, category)
            .map {
                // Unlike getRewardDetails there is no null filter, so this cast expects the
                // category to be stored.
                it.value as RewardCategory
            }
    }

    override fun getRewards(filterPredicate: Predicate?, category: String): Observable<List<Reward>> {
        // For category "food" with no filter, the predicate is just CATEGORY equals "food". With a
        // filter, both conditions are joined with and.
        val predicate = if(filterPredicate == null)
            predicateFactory.equal(Reward.CATEGORY, category)
        else
            predicateFactory.and(predicateFactory.equal(Reward.CATEGORY, category), filterPredicate)

        // An empty category skips the category condition and queries with filterPredicate alone,
        // which may itself be null.
        return if(category.isNotEmpty())
            localRepository.getObservableList(Reward::class.java, predicate)
        else
            localRepository.getObservableList(Reward::class.java, filterPredicate)
    }

    override fun getRelatedRewards(idReward: String): Observable<List<Reward>> {
        return localRepository.getObservable(RelatedRewards::class.java, RelatedRewards.CODE, idReward)
            .flatMap { relatedRewards ->
                relatedRewards.value?.relatedRewardsIds?.let { list ->
                    if (list.isNotEmpty())
                        // Passes an empty category so only the CODE in list predicate applies. A
                        // missing record or an empty id list yields a single empty list.
                        getRewards(predicateFactory.`in`(Reward.CODE, list), "")
                    else
                        Observable.just(listOf())
                } ?: Observable.just(listOf())
            }
    }

    override fun getRewardsSingle(filterPredicate: Predicate?): Single<List<Reward>> {
        // The local read runs on whichever thread subscribes.
        return Single.fromCallable {
            localRepository.getList(Reward::class.java, filterPredicate)
        }
    }

    override fun updateLocalPricePlan(rewardCode: String, pricePlanCode: String, price: Double, points: Long): Single<PricePlan> {
        return Single.fromCallable {
            // Throws if no reward with this code is stored, which fails the Single. If no price
            // plan matches pricePlanCode, the unchanged copy is still saved.
            val rewardCopy = localRepository.getCopyByCode(Reward::class.java, rewardCode)!!
            rewardCopy.pricePlans.find {
                it.code == pricePlanCode
            }?.apply {
                moneyDynamicPricePlanUserSetting = price
                pointsDynamicPricePlanUserSetting = points
            }
            localRepository.save(rewardCopy)
        }
            .flatMap {
                // Re-reads the saved reward so the returned plan comes from the store, not from
                // the edited copy.
                this.getRewardDetails(rewardCode).firstOrError()
            }
            .map {
                    // Fails with NoSuchElementException if the stored reward has no plan with this
                    // code.
                    rewardFromDatabase ->
                rewardFromDatabase.pricePlans.first { pricePlan ->
                    pricePlan.code == pricePlanCode
                }
            }
    }

    override fun fetchRewardDetails(idReward: String): Single<Reward> {
        return tokenRepository.getTokenOrGuest()
            .subscribeOn(AndroidSchedulers.mainThread())
            .flatMap {
                (if (tokenRepository.isLoggedIn()) remoteRepository.getRewardDetails(it.token, idReward, it.programId)
                else remoteRepository.getRewardDetailsGuest(null, idReward, it.programId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { reward ->
                        reward.globalPriority = getPriority(reward)
                        // Sets derived fields on the fetched object only; nothing is saved here.
                        initializeRewardLocalAttributes(reward)
                    }
            }
    }

    override fun fetchRewards(category: String?, status: String?, endDateFrom: String?): Single<List<Reward>> {
        return tokenRepository.getTokenOrGuest()
            .subscribeOn(AndroidSchedulers.mainThread())
            .flatMap {
                (if (tokenRepository.isLoggedIn())
                    remoteRepository.getRewards(it.token, it.programId, status, endDateFrom, category)
                else remoteRepository.getRewardsGuest(it.token, it.programId, status, endDateFrom, category))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { rewards ->
                        rewards.forEach {
                            // globalPriority is overwritten with the encoded string, so stored
                            // rewards carry the encoded form.
                            it.globalPriority = getPriority(it)
                        }
                        rewards.forEach {
                            initializeRewardLocalAttributes(it)
                        }
                    }
            }
    }

    override fun fetchRewardCategories(): Single<List<RewardCategory>> {
        // There is no observeOn here, so the token step runs on the subscribing thread.
        return tokenRepository.getTokenOrGuest()
            .flatMap {
                remoteRepository.getRewardCategory(it.token, it.programId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
    }

    override fun fetchRelatedRewards(idReward: String): Single<List<Reward>> {
        return tokenRepository.getTokenOrGuest()
            .observeOn(Schedulers.io())
            .flatMap {
                remoteRepository.getRelatedRewards(it.token, idReward, it.programId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
    }

    override fun save(rewards: List<Reward>) {
        rewards.forEach { remoteReward ->
            localRepository.getCopyByCode(Reward::class.java, remoteReward.code)?.let { localReward ->
                modelHandler.rewriteLocalAttributes(localReward, remoteReward)
                modelHandler.rewriteDetailsAttributes(localReward, remoteReward)
            }
        }
        localRepository.save(rewards)
    }

    override fun save(reward: Reward) {
        // Unlike the list version, this uses getByCode and calls only rewriteLocalAttributes.
        localRepository.getByCode(Reward::class.java, reward.code)?.let { dbItem ->
            modelHandler.rewriteLocalAttributes(dbItem, reward)
        }
        localRepository.save(reward)
    }

    override fun saveIfNotExist(rewards: List<Reward>) {
        // Starts from all incoming rewards and removes each one whose code is already stored, so
        // existing records are left untouched.
        val notExistingItems = rewards.toMutableList()
        rewards.forEach {remoteReward ->
            localRepository.getCopyByCode(Reward::class.java, remoteReward.code)?.let { localReward ->
                notExistingItems.remove(remoteReward)
            }
        }
        // An empty input or all-existing input saves an empty list.
        localRepository.save(notExistingItems)
    }

    override fun save(relatedRewards: RelatedRewards) {
        // A stored record is always overwritten, even by an empty id list, which clears it. A new
        // record is written only when it has ids.
        localRepository.getCopyByCode(RelatedRewards::class.java, relatedRewards.code)?.let {
            localRepository.save(relatedRewards)
        } ?: run {
            if(relatedRewards.relatedRewardsIds.isNotEmpty())
                localRepository.save(relatedRewards)
        }
    }

    protected fun initializeRewardLocalAttributes(reward: Reward) {
        reward.pricePlans.forEach {
            // A missing points value becomes 0.0.
            it.pointsDouble = it.points?.toDouble() ?: 0.0
            // Copies points or money into the filter field matching the payment variant; any other
            // variant leaves all filter fields unset.
            when(it.paymentVariant) {
                PricePlan.FLAG_PRICE_PLAN_POINTS -> {
                    it.pointsPricePlanFilter = it.points
                }
                PricePlan.FLAG_PRICE_PLAN_MONEY -> {
                    it.moneyPricePlanFilter = it.money
                }
                PricePlan.FLAG_PRICE_PLAN_POINTS_AND_MONEY -> {
                    it.pointsAndMoneyPricePlanMoneyFilter = it.money
                    it.pointsAndMoneyPricePlanPointsFilter = it.points
                }
            }
        }
        val localReward = localRepository.getCopyByCode(Reward::class.java,reward.code)
        localReward?.let {
            // Keeps the user's wishlist flag from the stored record; a reward not yet stored keeps
            // the remote value.
            reward.isInWishlist = localReward.isInWishlist
        }
    }
}
