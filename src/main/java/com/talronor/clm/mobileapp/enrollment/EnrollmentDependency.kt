package com.talronor.clm.mobileapp.enrollment

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton
import com.github.salomonbrys.kodein.with
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.enrollment.data.EnrollRepository
import com.talronor.clm.mobileapp.enrollment.data.EnrollmentRemoteRepository
import com.talronor.clm.mobileapp.enrollment.domain.EnrollUseCase
import com.talronor.clm.mobileapp.enrollment.presentation.EnrollPresenter
import com.talronor.clm.mobileapp.enrollment.presentation.EnrollViewModel
import retrofit2.Retrofit

/**
 * Enrollment: the presenter per (view, fragment) pair, its view model per fragment (with the social
 * registration form the screen was opened with, if any), the use case and the repositories. The
 * login it ends with (EnrollContract.LoginUseCase) is bound by the program's own module.
 */
val enrollmentDependency = Kodein.Module {
    bind<EnrollContract.EnrollPresenter>() with factory { pair: Pair<EnrollContract.EnrollView, BaseFragment> ->
        EnrollPresenter(instance(), pair.first, instance(), with<Fragment>(pair.second).instance(),
                with<Architecture.CustomView>(pair.first).instance())
    }
    bind<EnrollContract.EnrollViewModel>() with factory { fragment: Fragment ->
        fragment.viewModelOf(EnrollViewModel::class.java, fragment.arguments?.getSerializable(BaseFragment.OBJECT_ID) as? String ?: "")
    }
    bind<EnrollContract.EnrollUseCase>() with provider { EnrollUseCase(instance(), instance(), instance(), instance(), instance()) }
    bind<EnrollContract.EnrollRepository>() with provider { EnrollRepository(instance(), instance()) }
    bind<EnrollmentRemoteRepository>() with singleton { instance<Retrofit>().create(EnrollmentRemoteRepository::class.java) }
}
