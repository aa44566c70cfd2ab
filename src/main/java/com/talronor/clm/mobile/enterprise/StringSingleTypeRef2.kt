/*
 * Same Single<String> key as StringSingleTypeRef1; both resolve one binding.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Single

class StringSingleTypeRef2 : TypeReference<Single<String>>()
