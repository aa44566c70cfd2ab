/*
 * Keeps surveys in a local store and refreshes them from a remote service, fetching a token before
 * each remote call. Remote results are received on the IO scheduler and then switched to the main
 * thread before being saved locally, while reads come straight from the local store as
 * observables. Building the repository registers the model-to-Realm type mappings, so every later
 * save or query relies on them. A bulk refresh marks the surveys the user has filled and keeps any
 * detail fields already stored locally.
 */
package com.talronor.clm.mobileapp.content.survey.data

import com.talronor.clm.mobileapp.content.ContentContract
import com.talronor.clm.mobileapp.content.survey.data.model.AnswerChoice
import com.talronor.clm.mobileapp.content.survey.data.model.Survey
import com.talronor.clm.mobileapp.content.survey.data.model.SurveyFilled
import com.talronor.clm.mobileapp.content.survey.data.model.SurveyQuestion
import com.talronor.clm.mobileapp.content.survey.data.model.SurveyRequest
import com.talronor.clm.mobileapp.content.survey.data.model.realm.AnswerChoice as RealmAnswerChoice
import com.talronor.clm.mobileapp.content.survey.data.model.realm.Survey as RealmSurvey
import com.talronor.clm.mobileapp.content.survey.data.model.realm.SurveyFilled as RealmSurveyFilled
import com.talronor.clm.mobileapp.content.survey.data.model.realm.SurveyQuestion as RealmSurveyQuestion
import com.talronor.clm.mobileapp.content.survey.data.model.realm.SurveyRequest as RealmSurveyRequest
import com.talronor.clm.mobileapp.core.Architecture.LocalRepository
import com.talronor.clm.mobileapp.core.Architecture.TokenRepository
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

/**
 * Any LocalRepository member not overridden here is delegated to the injected localRepository.
 */
class SurveyRepository (private val localRepository : LocalRepository,
                        private val remoteRepository : RestSurveyRepository,
                        private val tokenRepository: TokenRepository
) : ContentContract.SurveyRepository, LocalRepository by localRepository {

    init {
        //Realm is used for repository
        localRepository.registerType(Survey::class.java, RealmSurvey::class.java)
        localRepository.registerType(SurveyQuestion::class.java, RealmSurveyQuestion::class.java)
        localRepository.registerType(AnswerChoice::class.java, RealmAnswerChoice::class.java)
        localRepository.registerType(SurveyFilled::class.java, RealmSurveyFilled::class.java)
    }

    /**
     * Runs synchronously: the survey is looked up by its code and whatever the lookup returns is
     * passed to delete.
     */
    override fun deleteSurvey(surveyCode: String) {
        val survey = localRepository.getByCode(Survey::class.java, surveyCode)
        localRepository.delete(survey)
    }

    override fun sendSurvey(surveyRequest: SurveyRequest): Completable {
        // The request must be the Realm implementation of SurveyRequest, because it is cast before
        // being handed to the remote call.
        return tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMapCompletable {
                    (remoteRepository.filledSurvey(it.token, surveyRequest as RealmSurveyRequest))
                }
    }

    /**
     * Downloads one survey's full details and saves them; the saved result is discarded by
     * toCompletable, so callers only learn of success or failure.
     */
    override fun updateSurvey(idSurvey: String): Completable {
        return tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMap {
                    remoteRepository.getSurvey(it.token, idSurvey)
                            .observeOn(AndroidSchedulers.mainThread())
                            .map {
                                // This flag is later copied back by rewriteDetailsLocalParams, so
                                // a list refresh does not make the survey look undownloaded.
                                it.isSurveyDetailsDownloaded = true
                                localRepository.save(it)
                            }

                }
                .toCompletable()
    }

    /**
     * Emits an empty optional while no stored survey has this value in its "code" field, and emits
     * again when the stored data changes.
     */
    override fun getSurvey(code: String): Observable<ClmOptional<Survey>> {
        return localRepository.getObservable(Survey::class.java, "code", code)
    }

    override fun updateSurveys(): Completable {
        return tokenRepository
                .getToken()
                .observeOn(Schedulers.io())
                .flatMap {
                    // Zip waits for both remote lists; if either call fails, the whole refresh
                    // fails and nothing is saved.
                    Single.zip(remoteRepository.getSurveyList(it.token),
                            remoteRepository.getFilledSurveyList(it.token),
                            BiFunction<MutableList<RealmSurvey>, MutableList<RealmSurveyFilled>, MutableList<RealmSurvey>> { remoteSurveys, surveyFilledList ->
                                remoteSurveys.let {
                                    for (surveyFilled in surveyFilledList) {
                                        for (survey in it) {
                                            // A survey is marked as filled when any filled record
                                            // points to a survey with the same code. For example,
                                            // with remote surveys A and B and one filled record
                                            // for B, only B gets filledByUser set to true.
                                            if (survey.code == surveyFilled.survey?.code ?: "") {
                                                survey.filledByUser  = true
                                            }
                                        }
                                    }
                                }
                                // The same list is returned, now changed in place.
                                remoteSurveys
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .toObservable()
                            .flatMapIterable { it }
                            .map (rewriteDetailsLocalParams())
                            .toList()
                            .map { localRepository.save(it) }
                }.toCompletable()
    }


    /**
     * The predicate is passed through unchanged and may be null.
     */
    override fun getSurveys(globalPredicate: Predicate?): Observable<List<Survey>>  {
        return localRepository.getObservableList(Survey::class.java, globalPredicate)
    }

    /**
     * Each survey from the list response takes its questions, description, status and download
     * flag from the copy already stored locally, so saving the list keeps those stored values.
     */
    private fun rewriteDetailsLocalParams() : (RealmSurvey) -> RealmSurvey {
        return {surveyLocal ->
               val surveyDetail = localRepository.getCopyByCode(RealmSurvey::class.java, surveyLocal.code)
                // A survey with no local copy yet is returned unchanged.
                surveyDetail?.let {
                    surveyLocal.questions = surveyDetail.questions
                    surveyLocal.description = surveyDetail.description
                    surveyLocal.status = surveyDetail.status
                    surveyLocal.statusName = surveyDetail.statusName
                    surveyLocal.isSurveyDetailsDownloaded = surveyDetail.isSurveyDetailsDownloaded
                }
                surveyLocal
        }

    }

}
