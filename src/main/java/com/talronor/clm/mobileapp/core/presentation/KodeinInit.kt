package com.talronor.clm.mobileapp.core.presentation

import com.talronor.clm.mobileapp.core.ActivityWrapperBinding
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.singleton

/**
 * What BaseApplication's own container needs before any module: the ActivityWrapper that its
 * activity callbacks keep up to date.
 */
val kodeinInit = Kodein.Module {
    bind<ActivityWrapper>() with singleton(ActivityWrapperBinding)
}
