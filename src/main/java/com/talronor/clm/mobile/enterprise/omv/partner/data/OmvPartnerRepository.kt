/*
 * Keeps partners and partner attributes in a local store in step with the REST service. Each fetch
 * method downloads a list through the Retrofit interface and passes it to
 * deleteNotExistingInAndSave, while each get method reads the stored list back from the local
 * repository as an Observable. The init block maps each contract type to its realm model class, so
 * it must run before any call that is keyed by a contract class. All other LocalRepository methods
 * are exposed by delegation to the same local repository instance.
 */
package com.talronor.clm.mobile.enterprise.omv.partner.data

import com.talronor.clm.mobile.enterprise.omv.partner.OmvPartnerContract
import com.talronor.clm.mobile.enterprise.omv.partner.data.model.OmvPartnerDataContract
import com.talronor.clm.mobile.enterprise.omv.partner.data.model.realm.OmvPartner
import com.talronor.clm.mobile.enterprise.omv.partner.data.model.realm.OmvPartnerAttribute
import com.talronor.clm.mobileapp.core.Architecture
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OmvPartnerRepository(
    val remoteRepository: OmvRestPartnerRepository,
    private val localRepository: Architecture.LocalRepository,
    private val tokenRepository: Architecture.TokenRepository
) : OmvPartnerContract.OmvPartnerRepository, Architecture.LocalRepository by localRepository {

    init {
        localRepository.registerType(OmvPartnerDataContract.OmvPartner::class.java, OmvPartner::class.java)
        localRepository.registerType(OmvPartnerDataContract.OmvPartnerAttribute::class.java, OmvPartnerAttribute::class.java)
    }

    override fun fetchPartners(): Completable {
        // The download runs on the io scheduler and the save step runs on the main thread. The
        // Completable finishes once the save returns, and any download or save error reaches the
        // subscriber.
        return remoteRepository.getPartners()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { deleteNotExistingInAndSave(it, OmvPartnerDataContract.OmvPartner::class.java) }
            .toCompletable()
    }

    override fun fetchPartnerAttributes(): Completable {
        return remoteRepository.getPartnerAttributes()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                localRepository.deleteNotExistingInAndSave(it, OmvPartnerDataContract.OmvPartnerAttribute::class.java)
                it
            }
            .toCompletable()
    }

    /**
     * Reads local data only, so it holds nothing from the server until a fetch has saved its list.
     */
    override fun getPartners(): Observable<List<OmvPartnerDataContract.OmvPartner>> {
        return localRepository.getObservableList(OmvPartnerDataContract.OmvPartner::class.java)
    }

    override fun getPartnerAttributes(): Observable<List<OmvPartnerDataContract.OmvPartnerAttribute>> {
        return localRepository.getObservableList(OmvPartnerDataContract.OmvPartnerAttribute::class.java)
    }
}
