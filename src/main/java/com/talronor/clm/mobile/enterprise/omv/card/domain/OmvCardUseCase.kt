/*
 * Exposes customer card operations by passing each call on to the OMV card repository. Card reads
 * and virtual card barcode calls return the repository's result unchanged. The update, order and
 * link calls first chain the error handler's transformer onto the repository stream, then the
 * scheduler applier's transformers. The scheduler applier is also given to the UseCase base class
 * along with the application state.
 */
package com.talronor.clm.mobile.enterprise.omv.card.domain

import android.content.Context
import com.talronor.clm.mobile.enterprise.omv.card.OmvCardContract
import com.talronor.clm.mobile.enterprise.omv.card.data.model.OmvCustomerCardDataContract
import com.talronor.clm.mobile.enterprise.omv.card.data.model.OmvCustomerCardDataContract.OmvCustomerCard
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.UseCase
import io.reactivex.Completable
import io.reactivex.Observable
import kotlin.Pair
import okhttp3.Call

class OmvCardUseCase(private val errorHandler: Architecture.ErrorHandler,
                     private val repository: OmvCardContract.OmvCardRepository,
                     override val schedulerApplier: Architecture.SchedulerApplier,
                     applicationState: ApplicationContract.ApplicationState) :
        UseCase(schedulerApplier, applicationState), OmvCardContract.OmvCardUseCase {

    override fun getCustomerCards(): Observable<List<OmvCustomerCard?>> {
        return repository.getCustomerCards()
    }

    /**
     * The pair holds a nullable card list and a string. Errors go through the error handler before
     * changeToForegroundObservable is applied. getCustomerCards gets neither of these steps.
     */
    override fun updateCustomerCards(): Observable<Pair<List<OmvCustomerCard?>?, String>> {
        return repository.updateCustomerCards()
                .compose(errorHandler.handleObservableError<Pair<List<OmvCustomerCard?>?, String>>())
                .compose(schedulerApplier.changeToForegroundObservable<Pair<List<OmvCustomerCard?>?, String>>())
    }

    override fun updateVirtualCardBarcode(context: Context, identifierNo: String, token: String): Call {
        return repository.updateVirtualCardBarcode(context, identifierNo, token)
    }

    override fun deleteVirtualCardBarcode(context: Context) {
        repository.deleteVirtualCardBarcode(context)
    }

    /**
     * The repository's Completable is wrapped by the error handler, then changeToForeground, then
     * startOnBackgroundCompletable, and linkCard uses the same order.
     */
    override fun orderCard(orderCard: OmvCustomerCardDataContract.Request.OmvOrderCard): Completable {
        return repository.orderCard(orderCard)
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(schedulerApplier.changeToForeground())
                .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    override fun linkCard(linkCard: OmvCustomerCardDataContract.Request.OmvLinkCard): Completable {
        return repository.linkCard(linkCard)
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(schedulerApplier.changeToForeground())
                .compose(schedulerApplier.startOnBackgroundCompletable())
    }
}
