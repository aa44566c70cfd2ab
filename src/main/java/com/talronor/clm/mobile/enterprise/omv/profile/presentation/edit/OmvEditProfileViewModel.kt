/*
 * Backs the edit-profile screen. On creation it starts refreshes of the customer and the
 * verification data. It also subscribes to the customer, the title and country dictionaries and
 * the minimum-age parameter, copying each result into the view state. Most field handlers write
 * the new value straight into the mutable customer details held in state and flag the form as
 * changed only when the value differs. onEditCustomer runs an optional avatar upload or removal
 * before the profile edit and sends the result through the OTP use case. It reports progress,
 * success or error through state and posted events, and every subscription is added to
 * disposables.
 */
package com.talronor.clm.mobile.enterprise.omv.profile.presentation.edit

import android.app.Application
import android.net.Uri
import com.talronor.clm.mobile.enterprise.omv.enroll.OmvEnrollContract
import com.talronor.clm.mobile.enterprise.omv.member.OmvMemberContract
import com.talronor.clm.mobile.enterprise.omv.member.data.model.OmvMemberDataContract
import com.talronor.clm.mobile.enterprise.omv.profile.OmvProfileContract
import com.talronor.clm.mobile.enterprise.omv.util.createAvatar
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.domain.otp.OtpContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.Completable
import io.reactivex.exceptions.CompositeException
import io.reactivex.rxkotlin.addTo

/**
 * OMV application dedicated view model which handles edit profile data.
 *
 */
class OmvEditProfileViewModel(val app: Application) :
    BaseViewModel<OmvProfileContract.OmvEditProfileViewState>(app),
    OmvProfileContract.OmvEditProfileViewModel {

    /**
     * These are property initializers declared above the init block, so they are resolved from the
     * application's injector before init uses them.
     */
    private val memberUseCase = app.injector().instance<MemberContract.MemberUseCase>()
    private val parameterUseCase = app.injector().instance<ParametersContract.ParametersUseCase>()

    /**
     * The two formatters come from different named bindings. onBirthdayChanged parses user input
     * with dateFormatter2 and serializes it with dateFormatter, so the stored birthDate is in the
     * first formatter's format.
     */
    private val dateFormatter = app.injector().instance<ClmDateFormatter>("OMV_DATE_FORMATTER")
    private val dateFormatter2 = app.injector().instance<ClmDateFormatter>("OMV_DATE_FORMATTER_2")

    private val enrollUseCase = app.injector().instance<OmvEnrollContract.OmvEnrollUseCase>()
    private val otpUseCase = app.injector().instance<OtpContract.OtpUseCase>()

    /**
     * Keys passed to parameterUseCase for dictionary and parameter lookups.
     */
    private val DICTIONARY_TITLES = "TITLES"
    private val DICTIONARY_COUNTRIES = "COUNTRIES"
    private val PARAMETER_PHONE_PATTERN = "PHONE_PATTERN"
    private val POSTAL_CODE_PATTERN = "POSTAL_CODE_PATTERN"
    private val CUSTOMER_MIN_AGE = "CUSTOMER_MIN_AGE"

    init {
        // The customer refresh is started before the customer stream is subscribed, and likewise
        // for verification data further down.
        updateCustomer()
        getCustomerSingle()

        parameterUseCase.getDictionary(DICTIONARY_TITLES)
            .subscribeWith(ViewModelObserver(this, onNext = { dictionaries ->
                state = state.copy(titles = dictionaries)
            }))
            .addTo(disposables)

        parameterUseCase.getDictionary(DICTIONARY_COUNTRIES)
            .subscribeWith(ViewModelObserver(this, onNext = { dictionaries ->
                state = state.copy(countries = dictionaries)
            }))
            .addTo(disposables)

        // The parameter arrives wrapped in ClmOptional. When its value is null, minimalAge keeps
        // whatever the state already held.
        parameterUseCase.getParameter(CUSTOMER_MIN_AGE)
            .subscribeWith(ViewModelObserver(this, onNext = { parameterOptional: ClmOptional<Parameter> ->
                parameterOptional.value?.let { state = state.copy(minimalAge = it.value) } }))
            .addTo(disposables)

        updateVerificationData()
        getVerificationData()
    }

    override fun getDefaultViewState() = OmvProfileContract.OmvEditProfileViewState()

    private fun getVerificationData() {
        // Subscribed through onNext, so each emission replaces verificationData in a copied state.
        enrollUseCase.getVerificationData()
            .subscribeWith(ViewModelObserver(this, onNext = { verificationData ->
                state = state.copy(verificationData = verificationData)
            }))
            .addTo(disposables)
    }

    private fun updateVerificationData() {
        enrollUseCase.updateVerificationData()
            .subscribeWith(ViewModelCompletableObserver(this, false))
            .addTo(disposables)
    }

    override fun updateCustomer(forceUpdate: Boolean) {
        memberUseCase.updateCustomer(forceUpdate)
            .subscribeWith(ViewModelCompletableObserver(this, false))
            .addTo(disposables)
    }

    private fun getCustomerSingle() {
        memberUseCase.getCustomerSingle()
            .subscribeWith(ViewModelSingleObserver(this, false, false, onSuccess = { customerDetails ->
                state = state.copy(customerDetails = customerDetails as? OmvMemberDataContract.OmvCustomerDetails)
            }))
            .addTo(disposables)
    }

    /**
     * Handlers mutate the customerDetails object inside the current state instead of copying
     * state. Only isCustomerChanged records that an edit happened.
     */
    override fun onNameChanged(newName: String) {
        if (newName != state.customerDetails?.firstName) {
            state.customerDetails?.firstName = newName
            setCustomerChanged(true)
        }
    }

    override fun onSurnameChanged(newSurname: String) {
        if (newSurname != state.customerDetails?.lastName) {
            state.customerDetails?.lastName = newSurname
            setCustomerChanged(true)
        }
    }

    override fun onBirthdayChanged(newBirthday: String) {
        // The input is parsed with the second formatter and re-serialized with the first before
        // the comparison. This way an unchanged date typed in display format matches the stored
        // value and does not mark the form changed.
        val formattedDate = dateFormatter.serializeDate(dateFormatter2.parseDate(newBirthday))
        if (formattedDate != state.customerDetails?.birthDate) {
            state.customerDetails?.birthDate = formattedDate
            setCustomerChanged(true)
        }
    }

    override fun onPhoneChanged(newPhone: String) {
        if (newPhone != state.customerDetails?.address?.mobile) {
            state.customerDetails?.address?.mobile = newPhone
            setCustomerChanged(true)
        }
    }

    override fun onEmailChanged(newEmail: String) {
        if (newEmail != state.customerDetails?.address?.email) {
            state.customerDetails?.address?.email = newEmail
            setCustomerChanged(true)
        }
    }

    override fun onTitleChanged(newTitleCode: String) {
        if (newTitleCode != state.customerDetails?.title) {
            state.customerDetails?.title = newTitleCode
            setCustomerChanged(true)
        }
    }

    override fun onAvatarChanged(uri: Uri) {
        // A newly picked avatar cancels a pending deletion, and deleteAvatar below clears a
        // pending new image. The flag is set unconditionally because there is no previous value to
        // compare.
        state.newAvatar = uri
        state.deleteAvatar = false
        setCustomerChanged(true)
    }

    override fun deleteAvatar() {
        state.newAvatar = null
        state.deleteAvatar = true
        setCustomerChanged(true)
    }

    override fun onStreetNameChanged(newStreetName: String) {
        if (newStreetName != state.customerDetails?.address?.street) {
            state.customerDetails?.address?.street = newStreetName
            setCustomerChanged(true)
        }
    }

    override fun onBuildingNumberChanged(newBuildingNumber: String) {
        if (newBuildingNumber != state.customerDetails?.address?.house) {
            state.customerDetails?.address?.house = newBuildingNumber
            setCustomerChanged(true)
        }
    }

    override fun onCityChanged(newCity: String) {
        if (newCity != state.customerDetails?.address?.city) {
            state.customerDetails?.address?.city = newCity
            setCustomerChanged(true)
        }
    }

    override fun onCountryChanged(newCountryCode: String) {
        if (newCountryCode != state.customerDetails?.address?.country) {
            state.customerDetails?.address?.country = newCountryCode
            setCustomerChanged(true)
        }
    }

    override fun onPostcodeChanged(newPostcode: String) {
        if (newPostcode != state.customerDetails?.address?.postalCode) {
            state.customerDetails?.address?.postalCode = newPostcode
            setCustomerChanged(true)
        }
    }

    override fun onEditCustomer() {
        // Tells the edit request whether the avatar was changed or removed
        var avatarChanged = true
        // There are three cases. A new image is uploaded and the edit is sent with avatarChanged
        // true. A pending deletion removes the photo, and onErrorComplete swallows its error so
        // the edit still runs with avatarChanged true. Otherwise an already-completed Completable
        // passes avatarChanged false.
        val avatarOperationIfNeeded = if (state.newAvatar != null) {
            val registerAvatar = state.newAvatar!!.createAvatar(app.applicationContext)
            memberUseCase.updateCustomerPhoto(registerAvatar)
        } else if (state.deleteAvatar) {
            memberUseCase.deleteCustomerPhoto().onErrorComplete()
        } else {
            avatarChanged = false
            Completable.complete()
        }
        // andThen subscribes to editCustomer only after the avatar step completes, so a failed
        // upload stops the chain before the edit. The !! requires customerDetails to be loaded
        // when this method is called, since it is evaluated while building the chain.
        val completable = avatarOperationIfNeeded
            .andThen(memberUseCase.editCustomer(state.customerDetails!!, avatarChanged))
            .doOnSubscribe { state = state.copy(showProgress = true) }
            .doOnError { state = state.copy(showProgress = false) }
        // The edit completable is handed to the OTP use case, which emits events while it runs and
        // completes or fails with it.
        otpUseCase.handleOtp(completable, disposables)
            .subscribeWith(object : ViewModelObserver<OtpContract.OtpEvent>(this) {
                override fun onNext(t: OtpContract.OtpEvent) {
                    // When an OTP is required, the spinner is hidden while the user supplies the
                    // code.
                    if (t == OtpContract.OtpEvent.OtpEventRequired) state = state.copy(showProgress = false)
                }

                override fun onComplete() {
                    // On success the changed flag is cleared so the form counts as saved, and a
                    // success event is posted for the view.
                    state = state.copy(showProgress = false, isCustomerChanged = false)
                    postEvent(OmvMemberContract.EditProfileSuccessResult())
                }

                override fun onError(e: Throwable) {
                    // For an ApiError the message is the first violation's message, falling back
                    // to the exception message and then to an empty string. For errors raised by
                    // the edit chain, doOnError above has already hidden the progress.
                    if (e is ApiError) {
                        state = state.copy(showProgress = false)
                        postEvent(ErrorResult(e.violations?.firstOrNull()?.message ?: e.message.orEmpty()))
                    } else if (e is CompositeException) {
                        // A CompositeException is unwrapped only when its first inner exception is
                        // an ApiError. Otherwise the composite itself is reported.
                        postEvent(ErrorResult(e.exceptions.firstOrNull() as? ApiError ?: e))
                    } else {
                        postEvent(ErrorResult(e))
                    }
                }
            })
            .addTo(disposables)
    }

    /**
     * The flag is written on the existing state object rather than through a copy.
     */
    private fun setCustomerChanged(value: Boolean) {
        state.isCustomerChanged = value
    }

}
