/*
 * Fetches the CMS language configuration remotely, stores it through the local repository, and
 * later picks an ISO language code from the stored languages. fetchCmsLanguageConfiguration has to
 * have saved a CmsLanguageConfiguration before getIsoLanguageCode can match against it; otherwise
 * the default is used. LocalRepository calls not overridden here are delegated to localRepository.
 */
package com.talronor.clm.mobileapp.cms.data

import com.talronor.clm.mobileapp.cms.CmsContract
import com.talronor.clm.mobileapp.cms.R
import com.talronor.clm.mobileapp.cms.data.model.CmsLanguageConfiguration
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ActivityWrapper

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Locale

open class CmsRepository(
    protected val localRepository: Architecture.LocalRepository,
    protected val tokenRepository: Architecture.TokenRepository,
    private val remoteRepository: CmsRestRepository,
    private val activityWrapper: ActivityWrapper
    ):
    CmsContract.CmsRepository,
    Architecture.LocalRepository by localRepository {

    override fun fetchCmsLanguageConfiguration(): Completable =
        remoteRepository.getLanguageConfiguration()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                // The save callback is wrapped in a Single so the chain waits until saving
                // finishes; if the callback never runs, the returned Completable never completes.
                Single.create<Boolean> { emitter ->
                    localRepository.save(
                        it
                    ) {
                        emitter.onSuccess(
                            true
                        )
                    }
                }
            }
            .flatMapCompletable {
                // The Boolean is dropped; callers only see completion or the error.
                Completable.complete()
            }

    override fun getIsoLanguageCode(): Single<String> = Single.fromCallable {
        val cmsLanguageConfig = localRepository.get(CmsLanguageConfiguration::class.java)
        // With no activity the project name is empty, so no country tag is chosen.
        val cmsProject = activityWrapper.activity?.getString(R.string.cms_project_name).orEmpty()
        var countryTag = ""
        // Checks run in order and the first match wins, so a project name containing both "ro" and
        // "cz" gets "ro".
        when {
            cmsProject.contains("ro") -> countryTag = "ro"
            cmsProject.contains("cz") -> countryTag = "cs"
            cmsProject.contains("si") -> countryTag = "sl"
            cmsProject.contains("sk") -> countryTag = "sk"
            cmsProject.contains("at") -> countryTag = "de"
        }
        var defaultLanguage = "en-GB"
        val phoneLanguage = Locale.getDefault().language
        // The first stored code containing "en" replaces en-GB as the fallback.
        cmsLanguageConfig?.languages?.map { it.isoCode }?.find { languageIso -> languageIso.contains("en") }?.let{
            defaultLanguage = it
        }
        (cmsLanguageConfig?.languages?.map { it.isoCode } ?: listOf(defaultLanguage)).filter { iso ->
            iso.contains(countryTag) || iso.contains("en")
        }.forEach { it ->
            if(it.substringBefore("-")==phoneLanguage) {
                return@fromCallable it
            }
        }
        // Reached when no kept code matches the phone language.
        return@fromCallable defaultLanguage
    }
}
