package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

class CoreDependencyProvider15 : TypeReference<
        CoreDependency44Type1>()
