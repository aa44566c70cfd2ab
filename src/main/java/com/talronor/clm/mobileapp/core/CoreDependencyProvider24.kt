package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

class CoreDependencyProvider24 : TypeReference<
        CoreDependency82Type1>()
