/*
 * Declares the CMS repository and use-case contracts on top of the shared Architecture base types,
 * plus three string tag constants held in a companion object.
 */
package com.talronor.clm.mobileapp.cms

import com.talronor.clm.mobileapp.core.Architecture

import io.reactivex.Completable
import io.reactivex.Single

interface CmsContract {

    interface CmsRepository : Architecture.Repository {
        fun fetchCmsLanguageConfiguration() : Completable
        /**
         * Emits the chosen ISO language code; the String result is never null.
         */
        fun getIsoLanguageCode(): Single<String>
    }

    interface UseCase : Architecture.UseCase {
        fun updateCmsLanguageConfiguration(): Completable
    }

    companion object {
        val CMS_REST_CONFIG_TAG: String = "CMS_REST_CONFIG_TAG"
        val CMS_REST_CLIENT_TAG: String = "CMS_REST_CLIENT_TAG"
        val CMS_INTERCEPTOR_TAG: String = "CMS_INTERCEPTOR_TAG"
    }
}
