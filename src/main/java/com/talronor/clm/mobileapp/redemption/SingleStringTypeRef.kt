/*
 * Captures Single of String, keeping the String type argument past erasure.
 */
package com.talronor.clm.mobileapp.redemption

import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Single

class SingleStringTypeRef : TypeReference<Single<String>>()
