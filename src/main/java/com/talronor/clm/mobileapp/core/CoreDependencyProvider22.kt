package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

class CoreDependencyProvider22 : TypeReference<
        CoreDependency80Type1>()
