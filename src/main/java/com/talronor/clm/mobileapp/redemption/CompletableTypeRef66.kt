/*
 * Captures Completable as a Kodein TypeReference, the same type that CompletableTypeRef26
 * describes.
 */
package com.talronor.clm.mobileapp.redemption

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Completable

class CompletableTypeRef66 : TypeReference<Completable>()
