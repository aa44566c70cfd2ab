package com.talronor.clm.mobileapp.media

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton
import com.talronor.clm.mobileapp.media.data.MediaRemoteRepository
import com.talronor.clm.mobileapp.media.data.MediaRepository
import com.talronor.clm.mobileapp.media.domain.MediaUseCase
import com.talronor.clm.mobileapp.media.ml_vison_scanner.MlScannerController
import com.talronor.clm.mobileapp.media.ml_vison_scanner.MlScannerPresenter
import com.talronor.clm.mobileapp.media.provider.MediaProviderImpl
import com.talronor.clm.mobileapp.media.scanner.ScannerController

/**
 * The media part's bindings: the customer's picture (remote calls, repository, use case), the
 * picture picker and cropper, the permission provider and the code scanners. The screens' media
 * and scanner presenters are bound by the program's own module (MediaPresenterProvider,
 * ScannerPresenterFactory).
 */
val mediaDependency = Kodein.Module {
    bind<MediaRemoteRepository>() with provider { MediaRemoteRepository(instance()) }
    bind<MediaContract.MediaRepository>() with provider { MediaRepository(instance(), instance(), instance()) }
    bind<MediaContract.MediaUseCase>() with provider { MediaUseCase(instance(), instance(), instance(), instance()) }
    bind<MediaController>() with singleton { MediaController(kodein) }
    bind<MediaContract.MediaProvider>() with singleton { MediaProviderImpl(instance()) }
    // One controller: the callbacks handler holds it only weakly until the scan's result comes back
    bind<ScannerController>() with singleton { ScannerController(kodein) }
    bind<MlScannerController>() with provider { MlScannerController(kodein) }
    bind<MediaContract.MlScannerPresenter>() with provider { MlScannerPresenter(kodein) }
}
