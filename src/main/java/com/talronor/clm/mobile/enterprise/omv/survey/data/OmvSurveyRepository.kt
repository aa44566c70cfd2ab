/*
 * Keeps a local store of surveys in step with a remote survey service, with a token repository
 * supplying the credential for each remote call. Reads such as getSurveys and getSurvey use only
 * the local store, reached through the delegated LocalRepository. Writes fetch a token, call the
 * remote service on the io scheduler, then switch to the Android main thread before any local
 * store call. The init block maps each contract interface to its concrete class in the local
 * store, so every method here that passes a contract class relies on it.
 */
package com.talronor.clm.mobile.enterprise.omv.survey.data

import com.talronor.clm.mobile.enterprise.omv.survey.OmvContentContract
import com.talronor.clm.mobile.enterprise.omv.survey.data.model.OmvSurveyDataContract
import com.talronor.clm.mobile.enterprise.omv.survey.data.model.realm.OmvAnswerChoice
import com.talronor.clm.mobile.enterprise.omv.survey.data.model.realm.OmvSurvey
import com.talronor.clm.mobile.enterprise.omv.survey.data.model.realm.OmvSurveyAnswer
import com.talronor.clm.mobile.enterprise.omv.survey.data.model.realm.OmvSurveyFilled
import com.talronor.clm.mobile.enterprise.omv.survey.data.model.realm.OmvSurveyQuestion
import com.talronor.clm.mobile.enterprise.omv.survey.data.model.realm.OmvSurveyRequest
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.TokenModel
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.realm.RealmList
import org.joda.time.DateTime

/**
 * Every LocalRepository member used without a receiver here (getObservableList, save, deleteAll,
 * getCopyByCode and the rest) is forwarded to localRepository by Kotlin delegation.
 */
class OmvSurveyRepository internal constructor(
    private val localRepository: Architecture.LocalRepository,
    private val remoteRepository: OmvRestSurveyRepository,
    private val tokenRepository: Architecture.TokenRepository,
    protected val predicateFactory: PredicateFactory
) : OmvContentContract.OmvSurveyRepository,
    Architecture.LocalRepository by localRepository {

    /**
     * The query is always status "A" and filledByUser false, joined with and; the sort and
     * predicate arguments play no part in it.
     */
    override fun getSurveys(sort: CLMSortPredicate?, predicate: CLMFilterPredicate?): Observable<List<OmvSurveyDataContract.OmvSurvey>> {
        return getObservableList(OmvSurveyDataContract.OmvSurvey::class.java, predicateFactory.and(
            predicateFactory.equal("status", "A"),
            predicateFactory.equal("filledByUser", false)
        ))
    }

    /**
     * Fetches a token, then loads the full survey list and the user's filled list together.
     * Flagged surveys are merged with their stored copies one by one, and the collected list
     * replaces what is stored. Single.zip fails if either remote call fails, so the local delete
     * and save steps are never reached in that case.
     */
    override fun updateSurveys(): Completable =
        tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMap { tokenModel: TokenModel ->
                Single.zip(remoteRepository.getSurveyList(tokenModel.token),
                           remoteRepository.getFilledSurveyList(tokenModel.token),
                           BiFunction { surveyList: List<OmvSurvey>, surveyFilledList: List<OmvSurveyFilled>  ->
                               surveyFilledList.forEach { filled ->
                                   surveyList.forEach { survey ->
                                       if (survey.code == (filled?.survey?.code ?: "")) {
                                           // Each survey whose code equals the code of any filled
                                           // entry's survey is flagged. For example, a filled
                                           // entry for "S1" flags survey "S1" and leaves "S2"
                                           // false; duplicate filled entries just set the flag
                                           // again.
                                           survey.filledByUser = true
                                       }
                                   }
                               }
                               // The same list instance is returned, changed in place.
                               return@BiFunction surveyList
                           }
                ).toObservable()
                .flatMapIterable { surveyList: List<OmvSurvey> ->
                    return@flatMapIterable surveyList
                }
                .observeOn(AndroidSchedulers.mainThread())
                .map { survey ->
                    var dbSurvey = getCopyByCode(OmvSurvey::class.java, survey.code)

                    // Only non-empty date strings are parsed; Joda's DateTime(String) reads ISO
                    // 8601, so a value such as "2019-10-15" becomes the millis of midnight that
                    // day in the default zone. An unparseable string throws and fails the whole
                    // update.
                    if (survey.startDate != "")
                        survey.startDateLong = DateTime(survey.startDate).millis
                    if (survey.endDate != "")
                        survey.endDateLong = DateTime(survey.endDate).millis

                    // getCopyByCode gives null for a survey not yet stored, and the remote values
                    // are then kept. For a stored survey, questions, description, status,
                    // statusName and the details flag come from the local copy. Details fetched
                    // earlier by updateSurvey therefore survive a list refresh.
                    dbSurvey?.let {
                        survey.questions = dbSurvey.questions
                        survey.description = dbSurvey.description
                        survey.status = dbSurvey.status
                        survey.statusName = dbSurvey.statusName
                        survey.isSurveyDetailsDownloaded = dbSurvey.isSurveyDetailsDownloaded
                    }
                    return@map survey
                }.toList().observeOn(AndroidSchedulers.mainThread())
                 .map { list: MutableList<OmvSurvey> ->
                     deleteAll(OmvAnswerChoice::class.java)
                     // Child rows are removed first, synchronously, so the new list's questions
                     // and choices are not mixed with old ones.
                     deleteAll(OmvSurveyQuestion::class.java)
                     // All stored surveys are deleted and the merged list is saved in the
                     // callback, so the save follows the deletion and the stored set becomes
                     // exactly the fetched list.
                     deleteAllAsync(OmvSurveyDataContract.OmvSurvey::class.java) {
                         save(list)
                     }
                 }
        }.toCompletable()


    /**
     * Builds a single sample survey with nine questions spanning the type codes M, D, B, L, I, T,
     * R and S, then stores it in place of the local survey data. No token or remote call is
     * involved.
     */
    override fun makeFake(): Completable {
        val choiceA = RealmList<OmvAnswerChoice>(
            OmvAnswerChoice("A_1", "variant one", "one Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna"),
            OmvAnswerChoice("A_2", "variant two", "two")
        )

        val choiceB = RealmList<OmvAnswerChoice>(
                OmvAnswerChoice("A_4", "variant one", "one")
                )

        val choiceC = RealmList<OmvAnswerChoice>(
                OmvAnswerChoice("A_5", "variant one", "one")
        )

        val choiceD = RealmList<OmvAnswerChoice>(
                OmvAnswerChoice("A_6", "variant one", "one")
        )

        val choiceE = RealmList<OmvAnswerChoice>(
                OmvAnswerChoice("A_7", "variant one", "one")
        )

        val choiceF = RealmList<OmvAnswerChoice>(
                OmvAnswerChoice("A_8", "variant one", "one"),
                OmvAnswerChoice("A_9", "variant two", "two"))

        val choiceG = RealmList<OmvAnswerChoice>(
                OmvAnswerChoice("A_8", "variant one", "one"),
                OmvAnswerChoice("A_9", "variant two", "two"))

        val choiceH = RealmList<OmvAnswerChoice>(
                OmvAnswerChoice("A_3", "variant one", "one")
        )

        // Each question gets a new RealmList built from its choice list's elements, so questions
        // never share a list instance.
        val surveys = listOf(OmvSurvey(
            "S1",
            "Survey 1",
            "2019-10-15",
            "2020-10-15",
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia deserunt mollit anim id est laborum.",
            "A",
            "ACTIVE",
            RealmList(
                OmvSurveyQuestion(
                    1001,
            "MultiChoice",
                "Multichoice question",
            "M",
                required = true,
                answerChoices = RealmList(*choiceA.toTypedArray())
                ),
                OmvSurveyQuestion(
                    1003,
                    "Date text",
                    "Date question Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna",
                    "D",
                    required = true,
                    answerChoices = RealmList(*choiceB.toTypedArray())
                ),
                OmvSurveyQuestion(
                    1007,
                    "Boolean text",
                    "Boolean question",
                    "B",
                    required = true,
                    answerChoices = RealmList(*choiceF.toTypedArray())
                ),
                OmvSurveyQuestion(
                    1009,
                    "List text NPS",
                    "List NPS question",
                    "L",
                    definitionName = "NPS"
                ),
                OmvSurveyQuestion(
                    1004,
                    "Integer text",
                    "Integer question",
                    "I",
                    required = true,
                    answerChoices = RealmList(*choiceC.toTypedArray())
                ),
                OmvSurveyQuestion(
                    1005,
                    "Long text",
                    "Long text question",
                    "T",
                    required = true,
                    answerChoices = RealmList(*choiceD.toTypedArray())
                ),
                OmvSurveyQuestion(
                    1006,
                    "Number text",
                    "Number question",
                    "R",
                    required = true,
                    answerChoices = RealmList(*choiceE.toTypedArray())
                ),
                OmvSurveyQuestion(
                    1007,
                    "Boolean text",
                    "Boolean question",
                    "B",
                    required = true,
                    answerChoices = RealmList(*choiceG.toTypedArray())
                ),
                OmvSurveyQuestion(
                    1002,
                    "Short text",
                    "Short text question",
                    "S",
                    required = true,
                    answerChoices = RealmList(*choiceH.toTypedArray())
                )),
            false
        ))
        // fromArray with one argument emits the whole list as a single item, so the map below runs
        // once.
        return Observable.fromArray(surveys)
                         .observeOn(AndroidSchedulers.mainThread())
                         .map { list: List<OmvSurvey> ->
            deleteAll(OmvAnswerChoice::class.java)
            // As in updateSurveys, old questions and choices are cleared before the survey rows
            // are written.
            deleteAll(OmvSurveyQuestion::class.java)
            // Unlike updateSurveys, this keeps stored surveys whose codes appear in the list and
            // removes the rest before saving.
            deleteNotExistingInAndSave(list, OmvSurveyDataContract.OmvSurvey::class.java)
        }.observeOn(AndroidSchedulers.mainThread())
        .ignoreElements()
    }

    /**
     * Downloads one survey's full details by code and saves it on the main thread with
     * isSurveyDetailsDownloaded set. Because updateSurveys copies that flag and the questions from
     * the stored copy, a later list refresh does not lose them.
     */
    override fun updateSurvey(code: String): Completable =
        tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMap { tokenModel: TokenModel ->
                remoteRepository.getSurvey(tokenModel.token, code)
                    .map { survey ->
                        survey.isSurveyDetailsDownloaded = true
                        // The flag is set before saving so the stored row records that details
                        // were fetched.
                        survey
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { survey ->
                        save(survey)
                    }
            }
    .toCompletable()

    /**
     * The lookup is by the "code" field alone; filterPredicate is not passed on.
     */
    override fun getSurvey(code: String, filterPredicate: CLMFilterPredicate?):
            Observable<ClmOptional<OmvSurveyDataContract.OmvSurvey>> =
            getObservable(OmvSurveyDataContract.OmvSurvey::class.java, "code", code)

    /**
     * Only the remote call happens here; nothing is written locally. The cast needs the concrete
     * OmvSurveyRequest class registered in init, and any other implementation of the contract
     * throws ClassCastException when the token arrives.
     */
    override fun sendSurvey(surveyRequest: OmvSurveyDataContract.OmvSurveyRequest): Completable =
        tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMapCompletable { tokenModel: TokenModel ->
                remoteRepository.sendSurvey(tokenModel.token, surveyRequest as OmvSurveyRequest)
            }

    /**
     * No scheduler is set, so the lookup and delete run on whichever thread subscribes.
     */
    override fun deleteSurvey(code: String): Completable =
        Completable.fromCallable {
            // The survey is found by code through the contract class, which resolves through the
            // mapping made in init.
            val survey = getByCode(OmvSurveyDataContract.OmvSurvey::class.java, code)
            delete(survey)
        }

    /**
     * Runs on construction, after the constructor properties are assigned and before any method
     * can be called. Every contract class used above therefore has a stored type by the time it is
     * queried.
     */
    init {
        localRepository.registerType(OmvSurveyDataContract.OmvSurvey::class.java, OmvSurvey::class.java)
        localRepository.registerType(OmvSurveyDataContract.OmvSurveyQuestion::class.java, OmvSurveyQuestion::class.java)
        localRepository.registerType(OmvSurveyDataContract.OmvAnswerChoice::class.java, OmvAnswerChoice::class.java)
        localRepository.registerType(OmvSurveyDataContract.OmvSurveyAnswer::class.java, OmvSurveyAnswer::class.java)
        localRepository.registerType(OmvSurveyDataContract.OmvSurveyFilled::class.java, OmvSurveyFilled::class.java)
        localRepository.registerType(OmvSurveyDataContract.OmvSurveyRequest::class.java, OmvSurveyRequest::class.java)
    }
}
