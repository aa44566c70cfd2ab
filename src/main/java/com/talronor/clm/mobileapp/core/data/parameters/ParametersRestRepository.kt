/*
 * Declares the Retrofit endpoints for program-scoped configuration reads, each returning an RxJava
 * Single that emits one parsed response or an error. Every method takes the program id as a
 * nullable value for the X-CLM-Program-Id header, while codes and ids become path segments.
 * Dictionary and password-policy responses are typed as the Realm model classes.
 */
package com.talronor.clm.mobileapp.core.data.parameters

import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.data.model.Program
import com.talronor.clm.mobileapp.core.data.model.realm.Dictionary
import com.talronor.clm.mobileapp.core.data.model.realm.PasswordPolicy
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface ParametersRestRepository {
    @GET("password-policies")
    fun getPasswordPolicies(@Header("X-CLM-Program-Id") program: String?,
                            @Query("channel") channel: String? = "W",
                            @Query("status") status: String? = "A"): Single<List<PasswordPolicy>>

    @GET("password-policies/{id}")
    fun getPasswordPolicyDetails(@Header("X-CLM-Program-Id") program: String?,
                                 @Path("id") id: Long): Single<PasswordPolicy>

    @GET("parameters/{parameterCode}")
    fun getParameter(@Header("X-CLM-Program-Id") program: String?,
                     @Path("parameterCode") parameterCode: String): Single<Parameter>

    @GET("programs")
    fun getPrograms(@Header("X-CLM-Program-Id") program: String?): Single<List<Program>>

    @GET("dictionaries/{dictionaryCode}")
    fun getDictionary(@Header("X-CLM-Program-Id") program: String?,
                      @Path("dictionaryCode") dictionaryCode: String): Single<List<Dictionary>>

    /**
     * Serves the user-dictionaries path; the repository's getUserDictionary and
     * getPublicDictionary both call it.
     */
    @GET("user-dictionaries/{dictionaryCode}")
    fun getPublicDictionary(@Header("X-CLM-Program-Id") program: String?,
                            @Path("dictionaryCode") dictionaryCode: String): Single<List<Dictionary>>

    @GET("attributes")
    fun getAttributes(@Header("X-CLM-Program-Id") program: String?): Single<List<Attribute>>
}
