/*
 * Acts as the OkHttp logging-interceptor sink. Lines that parse as a JSON object or array go to
 * ClmLogger.logJson and LogUtils. Other lines get a "HEADER: " prefix for LogUtils and are also
 * passed to OkHttp's default logger. Null messages are dropped.
 */
package com.talronor.clm.mobile.enterprise.omv.util

import com.talronor.clm.mobileapp.core.util.ClmLogger
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class OmvJsonLogger: HttpLoggingInterceptor.Logger {
    override fun log(message: String?) {

        if (message != null && isMessageJson(message) ){
            ClmLogger.logJson(message)
            LogUtils.logLine(message)
        }else{
            if(message != null) {
                LogUtils.logLine("HEADER: " + message)

                HttpLoggingInterceptor.Logger.DEFAULT.log(message)
            }
        }

    }

    private fun isMessageJson(message: String): Boolean {
        try {
            // Characters up to and including space are trimmed, so "  [1,2]" parses as an array;
            // text not starting with { or [ is rejected without parsing.
            val json: String = message.trim { it <= ' ' }
            if (json.startsWith("{")) {
                JSONObject(json)
            } else if (json.startsWith("[")) {
                JSONArray(json)
            } else {
                return false
            }
        } catch (e: JSONException) {

            return false
        }
        return true
    }
}
