package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

/**
 * Type key for LoginUseCaseAdapter from this same package, the login use case the enrollment part
 * is handed.
 */
class LoginUseCaseAdapterTypeRef : TypeReference<LoginUseCaseAdapter>()
