/*
 * Gives Kodein a runtime type token for Completable by subclassing TypeReference.
 */
package com.talronor.clm.mobileapp.location

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Completable

class CompletableRef : TypeReference<Completable>()
