package com.talronor.clm.mobileapp.core.domain.theme

import com.talronor.clm.mobileapp.core.data.model.ColorPalette
import io.reactivex.Single
import retrofit2.http.GET

/**
 * Used to access rest api
 */
interface ThemingRestRepository {


    /**
     * Return color palette
     */
    @GET("branding/mobile")
    fun getColorPalette(): Single<List<ColorPalette>>
}
