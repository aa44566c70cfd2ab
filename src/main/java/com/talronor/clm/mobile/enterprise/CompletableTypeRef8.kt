/*
 * Kodein token for Completable, used to key a binding or lookup.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Completable

class CompletableTypeRef8 : TypeReference<Completable>()
