/*
 * Offer operations that delegate to the repository. Fetch-style methods return Completables that
 * refresh stored offers. Get-style methods return Observables read straight from the repository.
 * Most remote Completables pass through the error handler, then changeToForeground, then the
 * network-state sync wrapper. The geofencing refresh skips the foreground switch. Accepting an
 * offer chains three steps: the repository accept, a local transaction that sets acceptedByUser,
 * and then updateOffers.
 */
package com.talronor.clm.mobile.enterprise.omv.offers.domain

import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract
import com.talronor.clm.mobile.enterprise.omv.offers.data.model.OmvOfferDataContract
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.util.ClmOptional

import io.reactivex.Completable
import io.reactivex.Observable

class OmvOfferUseCase(private val errorHandler: Architecture.ErrorHandler,
                      private val repository: OmvOfferContract.OmvOfferRepository,
                      private val userUseCase: UserContract.UserUseCase,
                      private val internetNetworkState: ApplicationContract.ApplicationState,
                      override val schedulerApplier: Architecture.SchedulerApplier,
                      private val synchronizationUseCase: DataSynchronizationContract.DataSynchronizationManager,
                      protected val predicateFactory: PredicateFactory
) : UseCase(schedulerApplier, internetNetworkState), OmvOfferContract.OmvOfferUseCase {

    /**
     * Neither interval nor forced is read. The login state alone picks the source: logged-out
     * users get fetchOffers and logged-in users get the geofencing fetch.
     */
    override fun updateOffers(interval: Long, forced: Boolean): Completable {
        return if(!userUseCase.isLoggedIn()){
            repository.fetchOffers()
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(schedulerApplier.changeToForeground())
                .compose(internetNetworkState.handleOnSyncCompletable())
        }else{
            repository.fetchOffersForGeofencing()
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(schedulerApplier.changeToForeground())
                .compose(internetNetworkState.handleOnSyncCompletable())
        }
    }

    /**
     * Uses the same source as the logged-in branch of updateOffers, but applies no
     * changeToForeground step.
     */
    override fun updateOffersForGeofencing(): Completable {
            return repository.fetchOffersForGeofencing()
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(internetNetworkState.handleOnSyncCompletable())
    }

    override fun getOffers(accepted: Boolean?): Observable<List<OmvOfferDataContract.OmvOffer>>{
        // Only true filters by "acceptedByUser". False and null both return every offer, not only
        // unaccepted ones.
        if(accepted == true){
            return repository.getOffers(predicateFactory.equal("acceptedByUser", true))
        }else{
            return repository.getOffers()
        }
    }

    override fun updateOffer(code: String): Completable {
        // Refreshes a single offer by its code, with the same three composers as updateOffers.
        return repository.fetchOffer(code)
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(schedulerApplier.changeToForeground())
                .compose(internetNetworkState.handleOnSyncCompletable())
    }

    override fun getLatestOffers(count: Int): Observable<List<OmvOfferDataContract.OmvOffer>> {
        return retrieveLocalOffers(count)
    }

    /**
     * A positive count becomes a limit predicate with null as its first argument. Zero or a
     * negative count returns every stored offer. For example, count 5 limits the result to 5,
     * while count 0 gives the unfiltered list.
     */
    private fun retrieveLocalOffers(count: Int): Observable<List<OmvOfferDataContract.OmvOffer>>{
        return if (count > 0) {
            repository.getOffers(predicateFactory.limit(null, count))
        } else {
            repository.getOffers()
        }
    }

    /**
     * Like getOffers and getLatestOffers, this returns the repository stream as is, with no error,
     * scheduler or network composer.
     */
    override fun getOffer(offerId: String): Observable<ClmOptional<OmvOfferDataContract.OmvOffer>> = repository.getOfferDetails(offerId)

    override fun acceptOffer(code: String): Completable {
        // doOnComplete runs only after the repository accept completes, so acceptedByUser is not
        // set locally when that call errors.
        return repository.acceptOffer(code).doOnComplete {
            repository.executeTransaction {
                val offer = repository.getByCode(OmvOfferDataContract.OmvOffer::class.java, code)
                // getByCode can return null. The safe call then leaves the transaction with
                // nothing to change.
                offer?.acceptedByUser = true
            }
        }.andThen(updateOffers())
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(schedulerApplier.changeToForeground())
                .compose(internetNetworkState.handleOnSyncCompletable())
    }

    /**
     * Passes straight through to the repository, with none of the composers the update methods
     * apply.
     */
    override fun changePushedLocallyFlag(code: String): Completable {
        return repository.changePushedLocallyFlag(code)
    }
}
