package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.headers.HeaderInterceptorImpl
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/**
 * One interceptor for the container, so headers added by one caller reach every request.
 */
val HeaderInterceptorBinding: NoArgBindingKodein.() -> HeaderInterceptorImpl = {
    HeaderInterceptorImpl()
}
