/*
 * A Kodein no-arg provider that builds a new MediaPresenter each time it is invoked.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.media.presentation.MediaPresenter
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object MediaPresenterProvider : Function1<NoArgBindingKodein, MediaPresenter> {
    override fun invoke(singleton: NoArgBindingKodein): MediaPresenter {
        // Passes the binding context itself, cast to Kodein, so the presenter gets the same
        // container that is resolving it.
        return MediaPresenter(singleton as Kodein)
    }
}
