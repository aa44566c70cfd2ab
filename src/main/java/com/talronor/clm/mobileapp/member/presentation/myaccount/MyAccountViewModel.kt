/*
 * The view model gathers member account data for an account screen and keeps it in an immutable
 * view state that each result replaces with a copy. At construction it reads the language and
 * biometric support, listens to two authentication parameters, pairs the attribute list with
 * customer details, asks for a customer refresh and loads a gender dictionary. An avatar upload
 * turns a picked image into a JPEG multipart part, sends it and, on success, refreshes the
 * customer and marks the avatar for re-download. Each subscription is handed to the view model's
 * disposables.
 */
package com.talronor.clm.mobileapp.member.presentation.myaccount

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.domain.biometric.BiometricContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.presentation.image.glide.GlideApp
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.talronor.clm.mobileapp.member.presentation.HeaderMyAccountImageBehavior
import com.github.salomonbrys.kodein.instance
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

open class MyAccountViewModel(val app: Application) :
    BaseViewModel<MemberContract.MyAccountViewState>(app), MemberContract.MyAccountViewModel {

    protected val useCase: MemberContract.MemberUseCase = app.injector.instance()
    protected val synchronizationUseCase: ParametersContract.ParametersUseCase = app.injector.instance()
    protected val biometric: BiometricContract.Biometric = app.injector.instance()

    /**
     * This block sits after the three injected fields, so they are set when init uses them.
     * Because it runs during construction, a subclass override of init or of the methods it calls
     * runs before that subclass's own properties are initialised.
     */
    init {
        init()
    }

    open fun init() {
        setLanguageAndBiometrics()

        // An error is only logged, so authLogin keeps its value from the default state.
        addToDisposables(synchronizationUseCase.getParameter(Parameter.CUSTOMER_AUTH_VIA_LOGIN).subscribeBy(
            onError = {
                ClmLogger.log("Error retrieving tac url param: $it")
            },
            onNext = { param ->
                setState(
                    state.copy(
                        authLogin = param.value
                    )
                )
            }
        ))

        // toBoolean gives true only for "true" in any letter case. For example, "TRUE" gives true,
        // while "yes", a missing parameter or a missing inner value gives false.
        addToDisposables(synchronizationUseCase.getParameter(Parameter.CUSTOMER_AUTH_VIA_PHONE_NUMBER).subscribeWith(
            ViewModelObserver(this@MyAccountViewModel, onNext = { param ->
                setState(
                    state.copy(
                        isAuthPhoneNumber = param.value?.value?.toBoolean() ?: false
                    )
                )
            })
        ))

        getCustomerAndAttribute()
        updateCustomer()
        updateAndRetrieveGender()
    }

    open fun setLanguageAndBiometrics() {
        setState(
            state.copy(
                langCode = synchronizationUseCase.getLocalPreference("LANGUAGE_CODE"),
                isSupportBiometric = biometric.doSupportBiometric()
            )
        )
    }

    open fun getCustomerAndAttribute() {
        val attributeObs = synchronizationUseCase.getAttributes()
        val customerObs = useCase.getCustomer()
        // combineLatest emits nothing until both sources have emitted once. After that, each new
        // item from either source is paired with the latest item from the other.
        Observable.combineLatest(attributeObs, customerObs, BiFunction<List<Attribute>, ClmOptional<CustomerDetails>, Pair<List<Attribute>, ClmOptional<CustomerDetails>>> { attributeList, customerDetails -> Pair(attributeList, customerDetails) })
            .subscribeWith(ViewModelObserver(this@MyAccountViewModel, onNext = {
                setStateAttributeAndCustomer(it)
            })).addTo(disposables)
    }

    open fun setStateAttributeAndCustomer(it: Pair<List<Attribute>, ClmOptional<CustomerDetails>>) {
        // Only attributes with domain "C" are kept, ordered by code. For example, codes B and A in
        // domain "C" plus code A in another domain become A then B.
        val attributeList = it.first.filter { v -> v.domain == "C" }.sortedBy { attribute -> attribute.code }
        // When the customer is empty, the state is left untouched, so filtered attributes are
        // dropped as well.
        if (it.second.value != null) {
            setState(
                state.copy(
                    customerDetails = it.second.value,
                    attributes = attributeList
                )
            )
        }
    }

    override fun updateCustomer() {
        useCase.updateCustomer().subscribeWith(ViewModelCompletableObserver(this@MyAccountViewModel)).addTo(disposables)
    }

    override fun sendAvatar(uri: Uri?) {

        // Glide's photo cache directory is cleared before anything else, even when uri is null.
        val photoCacheDir = GlideApp.getPhotoCacheDir(app)
        photoCacheDir?.delete()

        // A null uri uploads nothing and posts no event.
        uri?.let {
            val multiPartFile = updateCustomerPhoto(it)
            useCase.updateCustomerPhoto(multiPartFile)
                .subscribeBy(
                    onError = {
                        ClmLogger.log("Error $it")
                        postEvent(ErrorResult(it))
                    },
                    onComplete = {
                        ClmLogger.log("success")
                        useCase.updateCustomer().subscribeWith(
                            ViewModelCompletableObserver(this@MyAccountViewModel)
                        ).addTo(disposables)
                        setState(state.copy(isAvatarReDownload = true))
                        postEvent(SuccessResult())
                    }
                ).addTo(disposables)
        }
    }

    private fun updateCustomerPhoto(uri: Uri): MultipartBody.Part {

        // The image is decoded to a full bitmap in memory on the calling thread.
        val bitmap = MediaStore.Images.Media.getBitmap(app.contentResolver, uri)
        val file = File(app.cacheDir, "avatar.jpg")
        // The name is fixed, so each upload reuses one cache file. If the file already exists,
        // createNewFile does nothing, and the stream below truncates it.
        file.createNewFile()

        val bos = ByteArrayOutputStream()
        // Whatever the source format, it is re-encoded as JPEG at quality 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
        val bitmapdata = bos.toByteArray()

        val fos = FileOutputStream(file)
        fos.write(bitmapdata)
        fos.flush()
        fos.close()

        // The file always holds JPEG bytes, so the part is labelled as JPEG whatever the source's
        // type, and a source with no known type is uploaded too.
        val requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file)
        // The upload is sent under the form field "file" with the name "avatar.jpg".
        return MultipartBody.Part.createFormData("file", file.name, requestFile)
    }

    override fun showErrorDialog(errorMessage: String) {
        postEvent(ErrorResult(errorMessage))
    }

    override fun setUpdateCustomerPhoto(updatePhotoCompletable: Completable) {
        // The disposable is registered in onSubscribe, so it is tracked from the moment the
        // subscription starts.
        updatePhotoCompletable.subscribe(object : CompletableObserver {
            override fun onSubscribe(d: Disposable) {
                addToDisposables(d)
                ClmLogger.log("on subscribe")
            }

            override fun onComplete() {
                postEvent(SuccessResult())
                ClmLogger.log("on complete")
            }

            override fun onError(e: Throwable) {
                ClmLogger.log("on error $e")
                postEvent(ErrorResult(e))
            }
        })
    }

    override fun onEditTerms(isChecked: Boolean, name: String) {

    }

    override fun onEditCustomer() {
        // The customer details currently held in the state are sent with null as the second
        // argument. Progress is posted while the call runs, and nothing extra is done on
        // completion.
        useCase.editCustomer(state.customerDetails, null).subscribeWith(
            ViewModelCompletableObserver(this@MyAccountViewModel,
                shouldPostProgress = true,
                onComplete =
                {
                })
        ).addTo(disposables)
    }

    override fun setBiometric(checked: Boolean) {

    }

    override fun showPictureDialog(isShow: Boolean) {
        setState(
            state.copy(showPictureDialog = isShow)
        )
    }

    override fun getDefaultViewState() = MemberContract.MyAccountViewState()

    private fun updateAndRetrieveGender() {
        val genderObs = synchronizationUseCase.getDictionary("GENDERS")
        // distinctBy keeps the first entry for each code. For example, codes M, F, M become M, F.
        genderObs.subscribeWith(ViewModelObserver(this@MyAccountViewModel, onNext = {
            setState(
                state.copy(
                    genderList = it.distinctBy { u -> u.code }
                )
            )
        })).addTo(disposables)
    }

    override fun savePositionImage(expanded: Boolean, behavior: HeaderMyAccountImageBehavior) {

        // The expanded flag and the behavior's four coordinates are written in one copy, so
        // observers never see them half updated.
        setState(
            state.copy(
                expanded = expanded,
                startX = behavior.startX,
                startY = behavior.startY,
                endX = behavior.endX,
                endY = behavior.endY
            )
        )
    }
}
