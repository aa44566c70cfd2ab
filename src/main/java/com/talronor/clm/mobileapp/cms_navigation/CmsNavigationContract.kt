/*
 * Declares the CMS navigation use case and repository with identical alias-keyed operations, plus
 * the home navigation aliases.
 */
package com.talronor.clm.mobileapp.cms_navigation

import com.talronor.clm.mobileapp.cms_navigation.data.model.CmsNavigation
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ClmOptional

import io.reactivex.Completable
import io.reactivex.Observable

interface CmsNavigationContract {

    companion object {
        /**
         * Alias of the home navigation; HOME_GUEST_NAVIGATION_ALIAS is its guest counterpart.
         */
        val HOME_NAVIGATION_ALIAS = "mobile_app_home"
        val HOME_GUEST_NAVIGATION_ALIAS = "mobile_app_home_nli"
    }

    interface UseCase : Architecture.UseCase {
        /**
         * Reads emit an Observable of ClmOptional, while updates and deletes are Completables that
         * signal only completion or failure.
         */
        fun getNavigation(alias: String): Observable<ClmOptional<CmsNavigation>>
        fun updateNavigation(alias: String): Completable
        fun deleteNavigation(alias: String): Completable
    }

    interface Repository : Architecture.Repository {
        fun getNavigation(alias: String): Observable<ClmOptional<CmsNavigation>>
        fun updateNavigation(alias: String): Completable
        fun deleteNavigation(alias: String): Completable
    }
}
