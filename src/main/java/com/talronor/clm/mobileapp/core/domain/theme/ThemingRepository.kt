package com.talronor.clm.mobileapp.core.domain.theme

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.ColorPalette
import com.talronor.clm.mobileapp.core.data.model.realm.ColorPaletteImpl
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

/**
 * Repository that is used to store data about current color palette
 *
 * @property remoteThemingRestRepository remoteThemingRestRepository that used to access color palette api
 * @property localRepository localRepository that used to read/write items
 */
open class ThemingRepository(
    val remoteThemingRestRepository: ThemingRestRepository,
    val localRepository: Architecture.LocalRepository
) : ThemingContract.ThemingRepository {

    /**
     * Update current color palette
     */
    override fun updateColorPalette(): Completable {
        // Fetched off the main thread; stored on it, where the local repository was opened.
        return remoteThemingRestRepository.getColorPalette()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { palette ->
                Completable.create { emitter -> localRepository.save(mapList(palette)) { emitter.onComplete() } }
            }
    }

    /**
     * Transform list of items from rest model to local model
     *
     * @param list List to transform
     */
    protected fun mapList(list: List<ColorPalette>): List<ColorPaletteImpl> = list.map { ColorPaletteImpl(it.code, it.type, it.typeName, it.value) }

    /**
     * Returns all items from local repository
     */
    override fun getColorPalette(): List<ColorPaletteImpl> {
        // Returns every persisted palette entry, unfiltered.
        return localRepository.getList(ColorPaletteImpl::class.java)
    }

    /**
     * Returns item with the given code from local repository
     */
    override fun getColorByCode(code: String): Single<ColorPaletteImpl> {
        // The lookup is deferred until subscription, and anything it throws arrives as onError. In
        // RxJava 2 a null result is also signalled as an error.
        return Single.fromCallable {
            localRepository.getCopyByCode(ColorPaletteImpl::class.java, code)
        }
    }
}
