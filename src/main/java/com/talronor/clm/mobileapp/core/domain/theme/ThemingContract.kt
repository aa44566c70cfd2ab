/*
 * Declares the repository and use case contracts for the color palette, plus the default theme
 * key.
 */
package com.talronor.clm.mobileapp.core.domain.theme

import com.talronor.clm.mobileapp.core.data.model.realm.ColorPaletteImpl
import io.reactivex.Completable
import io.reactivex.Single

interface ThemingContract {

    companion object {

        const val THEME_DEFAULT = "THEME_DEFAULT"
    }

    interface ThemingRepository {

        fun updateColorPalette(): Completable

        fun getColorPalette(): List<ColorPaletteImpl>

        fun getColorByCode(code: String): Single<ColorPaletteImpl>
    }

    interface ThemingUseCase {

        /**
         * Both defaults return an already completed Completable, so an implementation that does
         * not override them does nothing here.
         */
        fun synchronizeColorPalette(): Completable = Completable.complete()

        fun initializeColorPalette(): Completable = Completable.complete()

        fun getColorByCode(code: String): Single<ColorPaletteImpl>
    }
}
