/*
 * Captures Completable as a Kodein TypeReference, the same type that CompletableTypeRef66
 * describes.
 */
package com.talronor.clm.mobileapp.redemption

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Completable

class CompletableTypeRef26 : TypeReference<Completable>()
