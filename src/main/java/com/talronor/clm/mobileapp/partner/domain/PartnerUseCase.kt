/*
 * Refreshes and reads partner data through the repository. updatePartners fetches the remote
 * partner list, has the repository store it, runs the synchronization check for the Partner type
 * and reports only completion or failure. The other two methods return the repository's streams
 * unchanged.
 */
package com.talronor.clm.mobileapp.partner.domain

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.partner.PartnerContract
import com.talronor.clm.mobileapp.partner.data.Partner
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class PartnerUseCase(private val repository: PartnerContract.PartnerRepository,
                     private val errorHandler: Architecture.ErrorHandler,
                     private val synchronizationUseCase: DataSynchronizationContract.DataSynchronizationManager) : PartnerContract.PartnerUseCase{
    override fun getPartnerAttributes(): Single<List<Attribute>> = repository.getPartnerAttributes()

    override fun updatePartners(): Completable {
        // If the fetch fails, neither the save nor the synchronization step runs, and the error
        // reaches the caller as the Completable's error.
        return repository.fetchPartner()
                .doOnSuccess{
                        // doOnSuccess runs before the list moves downstream, so the save is done
                        // before the synchronization transformer sees the list. An exception here
                        // turns the Single into an error.
                        repository.deleteNotExistingInAndSave(
                                it,
                                Partner::class.java)
                }
                .compose(synchronizationUseCase.checkIfNeededSingle(Partner::class.java))
                .toCompletable()
    }

    override fun getPartners(): Observable<List<Partner>> = repository.getPartners()
}
