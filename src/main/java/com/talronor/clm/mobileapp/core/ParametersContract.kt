/*
 * Declares the parameter contracts at two layers. ParametersRepository is a local repository that
 * answers each lookup (attributes, dictionaries by code, parameters, password policies, programs)
 * with a Single. ParametersUseCase exposes the same data mostly as Observables. It adds local
 * preference access, both reactive and synchronous, and an update path for password policies.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.data.model.LocalPreferences
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.data.model.PasswordPolicy
import com.talronor.clm.mobileapp.core.data.model.Program
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface ParametersContract {

    interface ParametersRepository : Architecture.LocalRepository {
        fun getAttributes(): Single<List<Attribute>>
        fun getDictionary(code: String): Single<List<Dictionary>>
        /**
         * The repository returns a bare Parameter. The use case counterpart wraps it in
         * ClmOptional inside an Observable.
         */
        fun getParameter(code: String): Single<Parameter>
        fun getPasswordPolicies(): Single<List<PasswordPolicy>>
        fun getPasswordPolicy(id: Long): Single<PasswordPolicy>
        fun getPrograms(): Single<List<Program>>
        fun getPublicDictionary(code: String): Single<List<Dictionary>>
        fun getUserDictionary(code: String): Single<List<Dictionary>>
    }

    interface ParametersUseCase {

        fun getDictionary(code: String): Observable<List<Dictionary>>
        /**
         * Unlike getDictionary, this returns one list as a Single instead of an Observable stream.
         */
        fun updateAndGetDictionary(code: String): Single<List<Dictionary>>
        fun getPublicDictionary(code: String): Single<List<Dictionary>>
        fun getPasswordPolicies(): Observable<List<PasswordPolicy>>
        /**
         * Returns the value directly rather than through a stream. The result is nullable.
         */
        fun getLocalPreference(key: String): String?
        fun getDictionaryValue(domain: String, code: String): Dictionary?

        fun getParameter(code: String): Observable<ClmOptional<Parameter>>

        fun getPrograms(): Observable<List<Program>>

        fun getAttributes(): Observable<List<Attribute>>

        fun getUserDictionary(code: String): Observable<List<Dictionary>>

        /**
         * The Completable signals only completion or failure and carries no policy value.
         */
        fun updatePasswordPolicy(id: Long): Completable

        fun getLocalPreferenceObservable(key: String): Observable<ClmOptional<LocalPreferences>>

        /**
         * success is optional and defaults to null, so callers may omit a completion callback.
         */
        fun setLocalPreference(key: String, value: String, success: (() -> Unit)? = null)

        fun getLocalPreferenceOnMainThread(key: String): String?
    }

}
