package com.talronor.clm.mobileapp.core.util

import okhttp3.logging.HttpLoggingInterceptor

/**
 * HTTP log lines holding a JSON body are pretty-printed; every other line is logged as it is.
 */
class JsonLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        val text = message.trim()
        if ((text.startsWith("{") && text.endsWith("}")) || (text.startsWith("[") && text.endsWith("]"))) {
            ClmLogger.logJson(text)
        } else {
            ClmLogger.log(message)
        }
    }
}
