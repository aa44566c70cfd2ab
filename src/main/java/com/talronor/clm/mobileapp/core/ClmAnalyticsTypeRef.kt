package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

class ClmAnalyticsTypeRef : TypeReference<
        CoreDependency44Type1>()
