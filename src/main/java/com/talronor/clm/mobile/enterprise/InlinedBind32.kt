package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Single

/**
 * Single<String> stays distinct from other Single types only through this capture.
 */
class InlinedBind32 : TypeReference<Single<String>>()
