/*
 * Declares the pieces of a guest placeholder screen. These are a serializable view state made of
 * optional Int values plus a bottom-menu flag, and the view model, presenter and view interfaces.
 * The view renders that state and exposes login and enroll taps as observables for the presenter.
 */
package com.talronor.clm.mobileapp.core.presentation.placeholderguest

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import io.reactivex.Observable
import java.io.Serializable

interface PlaceHolderGuestContract {
    /**
     * Every Int is nullable with a null default, so a state can leave any of them unset.
     */
    data class PlaceHolderGuestViewState(
        val title: Int? = null,
        val subTitle: Int? = null,
        val description: Int? = null,
        val imageRes: Int? = null,
        val isVisibleBottomMenu:Boolean = false
    ) : Serializable

    interface PlaceHolderGuestViewModel : Architecture.ViewModel<PlaceHolderGuestViewState>

    interface PlaceHolderGuestPresenter : Architecture.Presenter

    interface PlaceHolderGuestView : Architecture.Screen<PlaceHolderGuestPresenter>,BaseView{
        fun render(state: PlaceHolderGuestViewState)
        fun loginPressedButton():Observable<Any>
        fun enrollPressedButton():Observable<Any>
    }
}
