/*
 * Kodein key for Single<String>; a plain class literal would lose String.
 */
package com.talronor.clm.mobileapp.redemption

import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Single

class StringSingleTypeRef : TypeReference<Single<String>>()
