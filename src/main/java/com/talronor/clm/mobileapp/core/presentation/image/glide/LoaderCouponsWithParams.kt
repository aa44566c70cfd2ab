/*
 * Builds authenticated requests for coupon visuals. getUrl forms the visual path from the coupon's
 * id and its own maximum size, and getHeaders adds the image token and program code.
 * BaseGlideUrlLoader combines the two into a GlideUrl for the wrapped loader. The URL depends only
 * on the model, so Glide's requested width and height are ignored.
 */
package com.talronor.clm.mobileapp.core.presentation.image.glide

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ClmLogger

import java.io.InputStream

class LoaderCouponsWithParams(urlLoader: ModelLoader<GlideUrl, InputStream>,
                              val tokenRepository: Architecture.TokenRepository,
                              val url: String,
                              val programCode: String?) : BaseGlideUrlLoader<VisualUrlCouponWithParams>(urlLoader) {
    override fun handles(model: VisualUrlCouponWithParams): Boolean {
        return true
    }

    override fun getUrl(
        model: VisualUrlCouponWithParams,
        width: Int,
        height: Int,
        options: Options?
    ): String {
        // couponTypeCode takes precedence over couponNumber, and both fill the same type
        // parameter. With url "base/", id 7, width 200, height 100 and type code "A", the result
        // is "base/7/visual?maxWidth=200&maxHeight=100&type=A".
        if(model.couponTypeCode != null){
            ClmLogger.log("COUPON URL: $url${model.id}/visual?maxWidth=${model.width}&maxHeight=${model.height}&type=${model.couponTypeCode}")
            return url + model.id + "/visual?maxWidth=" + model.width + "&maxHeight=" + model.height + "&type=" + model.couponTypeCode
        } else if(model.couponNumber != null){
            ClmLogger.log("COUPON URL: $url${model.id}/visual?maxWidth=${model.width}&maxHeight=${model.height}&type=${model.couponNumber}")
            return url + model.id + "/visual?maxWidth=" + model.width + "&maxHeight=" + model.height + "&type=" + model.couponNumber
        } else {
            // Neither code is set, so the type parameter is left out.
            ClmLogger.log("COUPON URL: $url${model.id}/visual?maxWidth=${model.width}&maxHeight=${model.height}")
            return url + model.id + "/visual?maxWidth=" + model.width + "&maxHeight=" + model.height
        }
    }

    override fun getHeaders(
        model: VisualUrlCouponWithParams,
        width: Int,
        height: Int,
        options: Options?
    ): Headers {
        val headersBuilder = LazyHeaders.Builder()
        try {
            // blockingGet makes the thread building the load data wait for the token. A null token
            // adds no Authorization header, and any exception is caught, so the request still goes
            // out with only the remaining headers.
            val token = tokenRepository.getTokenForImage().blockingGet()?.token
            token?.let { headersBuilder.addHeader("Authorization") { it } }
        } catch (e: Exception) {
        }

        // isNullOrEmpty treats null and "" alike, so this header is sent only when a program code
        // has characters.
        if (!programCode.isNullOrEmpty()) {
            headersBuilder.addHeader("X-CLM-Program-Code") { programCode }
        }

        return headersBuilder.build()
    }
}
