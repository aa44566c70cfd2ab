/*
 * Kodein module that wires the settings screens: each screen gets a view-model factory keyed by
 * its fragment and a presenter factory keyed by a pair of the screen and its fragment. Presenter
 * factories look their view model and a view-keyed dependency back up in the same container,
 * passing the fragment or the screen as the factory argument. The agreement and delete-account
 * screens choose a presenter class from a value in the fragment arguments. Permissions are
 * supplied as a Single, and sending them as a tagged Completable.
 */
package com.talronor.clm.mobileapp.core.presentation.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Permissions
import com.talronor.clm.mobileapp.core.data.model.realm.PermissionsImpl
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.settings.agreement.AgreementContract
import com.talronor.clm.mobileapp.core.presentation.settings.agreement.AgreementGDPRPresenter
import com.talronor.clm.mobileapp.core.presentation.settings.agreement.AgreementMarketingInformationPresenter
import com.talronor.clm.mobileapp.core.presentation.settings.agreement.AgreementProgramInformationPresenter
import com.talronor.clm.mobileapp.core.presentation.settings.agreement.AgreementTncPresenter
import com.talronor.clm.mobileapp.core.presentation.settings.agreement.AgreementViewModel
import com.talronor.clm.mobileapp.core.presentation.settings.delete.AnonymizeAccountPresenter
import com.talronor.clm.mobileapp.core.presentation.settings.delete.DeleteAccountContract
import com.talronor.clm.mobileapp.core.presentation.settings.delete.DeleteAccountPresenter
import com.talronor.clm.mobileapp.core.presentation.settings.delete.DeleteAccountViewModel
import com.talronor.clm.mobileapp.core.presentation.settings.rejectedOffers.RejectedOffersContract
import com.talronor.clm.mobileapp.core.presentation.settings.rejectedOffers.RejectedOffersPresenter
import com.talronor.clm.mobileapp.core.presentation.settings.rejectedOffers.RejectedOffersViewModel
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.with
import io.reactivex.Completable
import io.reactivex.Single

val settingsDependency = Kodein.Module {
    // ViewModelProviders scopes the view model to the fragment, so repeated calls with one live
    // fragment return the same SettingsViewModel and the presenters built for it share that state.
    bind<SettingsContract.SettingViewModel>() with factory { fragment: Fragment ->
        ViewModelProviders.of(fragment).get(SettingsViewModel::class.java)
    }

    bind<SettingsPresenter>() with factory { dependency: Pair<SettingsContract.Screen, Fragment> ->
        val navigator = instance<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>()
        val router = instance<Architecture.Router>()
        // The fragment argument resolves a Fragment-keyed factory such as the view-model binding
        // above. The screen must also implement Architecture.CustomView or the cast throws
        // ClassCastException.
        SettingsPresenter(
            navigator,
            router,
            dependency.first,
            with(dependency.second).instance(),
            with(dependency.first as Architecture.CustomView).instance()
        )
    }

    bind<AgreementContract.ViewModel>() with factory { fragment: Fragment ->
        ViewModelProviders.of(fragment).get(AgreementViewModel::class.java)
    }

    // The agreement type is passed in the fragment arguments
    bind<AgreementContract.Presenter>() with factory { dependency: Pair<AgreementContract.Screen, Fragment> ->
        when (dependency.second.arguments?.getSerializable(BaseFragment.OBJECT_ID) as AgreementContract.ScreenType) {
            // The fragment's arguments must hold a ScreenType under BaseFragment.OBJECT_ID. A
            // missing bundle or key gives null, and the cast to the non-null type then throws
            // before any branch runs. Any value other than GDPR, Marketing or TnC falls through to
            // the program-information presenter.
            AgreementContract.ScreenType.GDPR -> AgreementGDPRPresenter(
                dependency.first,
                with(dependency.second).instance(),
                with(dependency.first as Architecture.CustomView).instance()
            )
            AgreementContract.ScreenType.Marketing -> AgreementMarketingInformationPresenter(
                dependency.first,
                with(dependency.second).instance(),
                with(dependency.first as Architecture.CustomView).instance()
            )
            AgreementContract.ScreenType.TnC -> AgreementTncPresenter(
                dependency.first,
                with(dependency.second).instance(),
                with(dependency.first as Architecture.CustomView).instance()
            )
            else -> AgreementProgramInformationPresenter(
                dependency.first,
                with(dependency.second).instance(),
                with(dependency.first as Architecture.CustomView).instance()
            )
        }
    }

    bind<DeleteAccountContract.ViewModel>() with factory { fragment: Fragment ->
        ViewModelProviders.of(fragment).get(DeleteAccountViewModel::class.java)
    }

    // The delete mode is passed in the fragment arguments
    bind<DeleteAccountContract.Presenter>() with factory { dependency: Pair<DeleteAccountContract.Screen, Fragment> ->
        when (dependency.second.arguments?.getSerializable(BaseFragment.OBJECT_ID) as DeleteAccountContract.ScreenType) {
            // This has the same argument precondition as the agreement screen. Anonymize picks the
            // anonymizing presenter and every other type the delete presenter, and both take an
            // extra untagged instance() from the container first.
            DeleteAccountContract.ScreenType.Anonymize -> AnonymizeAccountPresenter(
                instance(),
                dependency.first,
                with(dependency.second).instance(),
                with(dependency.first as Architecture.CustomView).instance()
            )
            else -> DeleteAccountPresenter(
                instance(),
                dependency.first,
                with(dependency.second).instance(),
                with(dependency.first as Architecture.CustomView).instance()
            )
        }
    }

    bind<RejectedOffersContract.ViewModel>() with factory { fragment: Fragment ->
        ViewModelProviders.of(fragment).get(RejectedOffersViewModel::class.java)
    }

    // Unlike the settings presenter, this needs no navigator or router, only the fragment-keyed
    // and view-keyed lookups.
    bind<RejectedOffersPresenter>() with factory { dependency: Pair<RejectedOffersContract.Screen, Fragment> ->
        RejectedOffersPresenter(
            with(dependency.second).instance(),
            with(dependency.first as Architecture.CustomView).instance()
        )
    }

    // A provider builds a fresh PermissionsImpl wrapped in an already-completed Single on each
    // retrieval, so no Permissions object is shared between requests.
    bind<Single<Permissions>>() with provider { Single.just(PermissionsImpl() as Permissions) }

    // The SEND_PERMISSION tag keeps this apart from any untagged Completable binding. Callers pass
    // the Permissions to send and get back a Completable that completes at once.
    bind<Completable>(SettingsContract.SEND_PERMISSION) with factory { permissions: Permissions ->
        Completable.complete()
    }
}
