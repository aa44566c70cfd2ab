/*
 * Gives access to stored palette colors by code and keeps the shared color container in step with
 * the persisted palette. Synchronization hands the download and storage to the theming repository.
 * Initialization reads the stored entries and writes their parsed colors into the container.
 */
package com.talronor.clm.mobileapp.core.domain.theme

import android.graphics.Color
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.realm.ColorPaletteImpl
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.components.resources.CLMColorContainer
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Delegate use case to access color palette
 *
 */
class ThemingUseCase(
    private val clmColorContainer: CLMColorContainer,
    private val localRepository: Architecture.LocalRepository,
    private val paramsRepository: ParametersContract.ParametersRepository,
    private val themingRepository: ThemingContract.ThemingRepository
) : ThemingContract.ThemingUseCase {

    /**
     * Return item with the given code received from local repository
     */
    override fun getColorByCode(code: String): Single<ColorPaletteImpl> {
        return themingRepository.getColorByCode(code)
    }

    /**
     * Update current color palette
     */
    override fun synchronizeColorPalette(): Completable {
        return themingRepository.updateColorPalette()
            .doOnComplete {
                initializeColorPalette()
            }
            .onErrorComplete {
                ClmLogger.log("Color palette sync error | $it")
                // Returning true for every error logs it and completes instead, so a failed
                // download never fails the caller's chain.
                true
            }
    }

    /**
     * Initializes the color palette, currently based on persisted palette.
     *
     */
    override fun initializeColorPalette() : Completable {
        // The work runs only once the returned Completable is subscribed.
        return Completable.fromAction {
            val persistedPalette = themingRepository.getColorPalette()

            // Colors in the container that have no persisted entry stay as they were.
            val currentPalette = clmColorContainer.colorPalette.toMutableMap()

            persistedPalette.forEach {
                try {
                    // For example "#FF0000" parses to 0xFFFF0000 and replaces that code's color;
                    // if a code appears twice, the later entry wins.
                    currentPalette[it.code] = Color.parseColor(it.value)
                } catch (e: IllegalArgumentException) {
                    // An unparsable value keeps the previous color for that code and does not stop
                    // the loop.
                    ClmLogger.log("Invalid color format | ${it.code} -> ${it.value}")
                }

            }
            clmColorContainer.colorPalette = currentPalette
        }
    }
}
