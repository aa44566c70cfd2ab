/*
 * Serves password policies, programs, attributes, parameters, dictionaries and local preferences
 * by pairing what the repository already holds with a fresh remote request. Most getters merge a
 * stored-data observable with a single remote call. That call is moved to the foreground scheduler
 * through schedulerApplier, saved through the repository, then emitted, so subscribers can receive
 * stored data as well as the remote result. Dictionary refreshes give every entry the requested
 * domain and a "code-domain" id, and getDictionaryValue depends on that id format. Local
 * preferences are read and written directly in the repository, keyed by code.
 */
package com.talronor.clm.mobileapp.core.domain.parameters

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.data.model.realm.Dictionary as RealmDictionary
import com.talronor.clm.mobileapp.core.data.model.LocalPreferences
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.data.model.PasswordPolicy
import com.talronor.clm.mobileapp.core.data.model.Program
import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Every remote result passes through the repository before it reaches subscribers, so the stored
 * copy is updated whenever a fresh value is emitted.
 */
internal class ParametersUseCase(private val repository: ParametersContract.ParametersRepository,
                                 private val schedulerApplier: Architecture.SchedulerApplier,
                                 private val dataSynchronizationManager: DataSynchronizationContract.DataSynchronizationManager,
                                 private val synchronizeInterval: DataSynchronizationContract.SynchronizationInterval,
                                 private val predicateFactory: PredicateFactory
) : ParametersContract.ParametersUseCase {

    /**
     * Completes once the fetched policy has been saved; a failed fetch is passed on to the caller
     * as an error.
     */
    override fun updatePasswordPolicy(id: Long): Completable =
            repository
                    .getPasswordPolicy(id)
                    .compose(schedulerApplier.changeToForegroundSingle())
                    .map { repository.save(it); it }
                    .toCompletable()

    override fun getPasswordPolicies(): Observable<List<PasswordPolicy>> {
        repository.getObservableList(PasswordPolicy::class.java)
        val updatePasswordPolicies = repository
                .getPasswordPolicies()
                .compose(schedulerApplier.changeToForegroundSingle<List<PasswordPolicy>>())
                .map {
                    // A remote policy without a rule keeps the rule stored under the same id. For
                    // example, remote policy 5 with a null rule and stored policy 5 with a rule
                    // gets the stored rule before it is saved.
                    it.forEach { policy ->
                        val storedPolicy = repository.getById(PasswordPolicy::class.java, policy.id)
                        if (policy.rule == null && storedPolicy != null && storedPolicy.rule != null) {
                            policy.rule = storedPolicy.rule
                        }
                    }
                    // The merged list is saved and also emitted, so the emitted policies match
                    // what was written.
                    repository.save(it); it
                }
                .toObservable()
                .map { it }

        // Only the remote policies are emitted
        return updatePasswordPolicies
    }

    override fun getPrograms(): Observable<List<Program>> {
         val programs =  repository.getObservableList(Program::class.java)
             val updatePrograms = repository
            .getPrograms()
            .compose(schedulerApplier.changeToForegroundSingle())
            .map {
                repository.save(it)
                it
            }
                 .toObservable()


        // Stored and remote lists are emitted in whatever order they arrive; an error from the
        // remote call ends the merged stream.
        return Observable.merge(programs, updatePrograms)
    }


    override fun getAttributes(): Observable<List<Attribute>> {
        val atributes = repository.getObservableList(Attribute::class.java)
        val updatedAttributes = repository
                .getAttributes()
                .compose(dataSynchronizationManager.checkIfNeededSingle(Attribute::class.java, false, synchronizeInterval.getInterval()))
                .compose(schedulerApplier.changeToForegroundSingle())
                .doOnSuccess {
                    // Any remote attribute that has a code takes the value of the stored attribute
                    // with the same code. A locally held value therefore wins over the remote one,
                    // and attributes with a null code keep their remote value.
                    it.forEach { attribute ->
                        val localAttribute = attribute.code?.let { repository.getByCode(Attribute::class.java, it) }
                            localAttribute?.let { attr ->
                                attribute.value = attr.value
                            }
                    }
                    // The save runs only on success; doOnError only logs, so the error still
                    // reaches the merged stream.
                    repository.save(it)
                }
                .doOnError { ClmLogger.log("Error getting atributes: $it") }
                .toObservable()
        return Observable.merge(atributes, updatedAttributes)
    }

    override fun getParameter(code: String): Observable<ClmOptional<Parameter>> {
        // The stored parameter is looked up by its "code" field, which is why the remote result is
        // stamped with the requested code below.
        val parameterInDb = repository.getObservable(Parameter::class.java, "code", code)
        val parameterUpdated = repository
                .getParameter(code)
                .compose(schedulerApplier.changeToForegroundSingle())
                .map { repository.save(it.apply { this.code = code }); it }
                .map { ClmOptional.of(it) }
                .toObservable()
                .onErrorResumeNext { error: Throwable ->
                    ClmLogger.log("error updating parameter " + error.message)
                    // Failures become an empty optional instead of an error, so the merged stream
                    // stays alive for stored emissions.
                    Observable.just(ClmOptional.of(null))
                }
        return Observable.merge(parameterInDb, parameterUpdated)
    }

    override fun getDictionary(code: String): Observable<List<Dictionary>> {
        // Stored entries of this domain, sorted by their "order" field from low to high.
        val dictionariesInDb = repository.getObservableList(Dictionary::class.java, predicateFactory.sort(
                predicateFactory.equal("domain", code),
                "order",
                Order.ASCENDING))

        val updatedDictionaries = repository.getDictionary(code)
                .compose(schedulerApplier.changeToForegroundSingle())
                .doOnError { ClmLogger.log("Error getting dictionary: $it") }
                .map {
                    // Each entry is cast to the realm type, given domain = code and an id of
                    // "code-domain". For example, entry "M" in domain "GENDER" gets id "M-GENDER".
                    // The list is then handed to deleteNotExistingInAndSave, scoped to the
                    // "domain" field equal to code.
                    repository.deleteNotExistingInAndSave(it.map { (it as RealmDictionary).apply { domain = code; id = "${this.code}-${this.domain}" } }, Dictionary::class.java, sharedFieldName = "domain", sharedFieldValue = code)
                    it
                }
                .toObservable()
                .map { it }

        return Observable.merge(dictionariesInDb, updatedDictionaries)
    }

    /**
     * Uses the same domain-scoped store as getDictionary, so user and regular dictionaries that
     * share a code also share stored entries.
     */
    override fun getUserDictionary(code: String): Observable<List<Dictionary>> {
        val dictionariesInDb = repository.getObservableList(Dictionary::class.java, predicateFactory.sort(
            predicateFactory.equal("domain", code),
            "order",
            Order.ASCENDING))

        val updatedDictionaries = repository.getUserDictionary(code)
            .compose(schedulerApplier.changeToForegroundSingle())
            .doOnError { ClmLogger.log("Error getting dictionary: $it") }
            .map {
                repository.deleteNotExistingInAndSave(it.map { (it as RealmDictionary).apply { domain = code; id = "${this.code}-${this.domain}" } }, Dictionary::class.java, sharedFieldName = "domain", sharedFieldValue = code)
                it
            }
            .toObservable()
            .map { it }

        return Observable.merge(dictionariesInDb, updatedDictionaries)
    }

    /**
     * Returns only the remote list, with no stored emissions; it is saved on success the same way
     * getDictionary saves it.
     */
    override fun updateAndGetDictionary(code: String) =
            repository.getDictionary(code)
                    .compose(schedulerApplier.changeToForegroundSingle())
                    .doOnSuccess {
                        repository.deleteNotExistingInAndSave(it.map { (it as RealmDictionary).apply { domain = code; id = "${this.code}-${this.domain}" } }, Dictionary::class.java, sharedFieldName = "domain", sharedFieldValue = code)
                    }


    /**
     * Passed straight through, with no scheduler change and no saving.
     */
    override fun getPublicDictionary(code: String) =
            repository.getPublicDictionary(code)

    /**
     * Rebuilds the "code-domain" id used when dictionaries are saved; returns null if that entry
     * has never been stored.
     */
    override fun getDictionaryValue(domain: String, code: String) : Dictionary? =
        repository.getById(Dictionary::class.java, "$code-$domain")


    override fun setLocalPreference(key: String, value: String, success: (() -> Unit)?) {
        // The success callback is handed to the repository together with the record keyed by key.
        repository.save(com.talronor.clm.mobileapp.core.data.model.realm.LocalPreferences(key, value) as LocalPreferences, success)
    }

    override fun getLocalPreference(key: String): String? {
        // Null when no preference is stored under this key.
        return repository.getByCode(LocalPreferences::class.java, key)?.value
    }

    override fun getLocalPreferenceObservable(key: String): Observable<ClmOptional<LocalPreferences>> {
        return repository.getObservable(LocalPreferences::class.java, "code", key)
    }

    override fun getLocalPreferenceOnMainThread(key: String): String? {
        // defer makes the lookup run on the Android main thread, and blockingFirst makes the
        // caller wait for its result.
        val preferenceValue = Observable
            .defer { Observable.just(ClmOptional.of(getLocalPreference(key))) }
            .subscribeOn(AndroidSchedulers.mainThread())
            .blockingFirst()

        val value = preferenceValue.value

        // The literal string "null" is also treated as absent, so a stored "null" returns null.
        return if(value == null || value == "null") null else value
    }

}
