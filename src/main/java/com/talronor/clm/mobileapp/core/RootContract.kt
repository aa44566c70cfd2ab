package com.talronor.clm.mobileapp.core

import io.reactivex.Observable

interface RootContract {

    interface RootUseCase {
        /**
         * Emits false when the stored token could not be refreshed.
         */
        fun updateToken(): Observable<Boolean>
    }
}
