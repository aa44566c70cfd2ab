/*
 * Hook run during logout, returned as a Completable for the caller to chain or subscribe.
 */
package com.talronor.clm.mobileapp.core.domain.user

import io.reactivex.Completable

interface LogoutListener {
    fun onCallback(): Completable
}
