/*
 * Kodein type token for Single<List<String>>, kept whole through subclassing.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Single

class StringListSingleTypeRef : TypeReference<Single<List<String>>>()
