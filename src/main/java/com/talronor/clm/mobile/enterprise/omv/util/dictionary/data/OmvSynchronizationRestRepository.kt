/*
 * Declares Retrofit GET endpoints under /b2c that load parameters, attributes, password policies
 * and user dictionaries. Each returns an RxJava Single that emits one parsed response or an error.
 * Path placeholders are filled from the @Path arguments, and parameterCodes is sent as one query
 * value.
 */
package com.talronor.clm.mobile.enterprise.omv.util.dictionary.data

import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.data.model.realm.Dictionary
import com.talronor.clm.mobileapp.core.data.model.realm.PasswordPolicy

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface OmvSynchronizationRestRepository {
    @GET("/b2c/parameters")
    fun getParameters(@Query("parameterCodes") parameterCodes: String): Single<List<Parameter>>

    @GET("/b2c/parameters/{parameterCode}")
    fun getParameter(@Path("parameterCode") parameterCode: String): Single<Parameter>

    @GET("/b2c/attributes")
    fun getAttributes(): Single<List<Attribute>>

    @GET("/b2c/password-policies")
    fun getPasswordPolicies(): Single<List<PasswordPolicy>>

    @GET("/b2c/password-policies/{id}")
    fun getPasswordPolicyDetails(@Path("id") id: Long): Single<PasswordPolicy>
    /**
     * Unlike the single-object detail endpoints, this returns a list of Dictionary entries for one
     * dictionaryCode.
     */
    @GET("/b2c/user-dictionaries/{dictionaryCode}")
    fun getPublicDictionary(@Path("dictionaryCode") dictionaryCode: String): Single<List<Dictionary>>
}
