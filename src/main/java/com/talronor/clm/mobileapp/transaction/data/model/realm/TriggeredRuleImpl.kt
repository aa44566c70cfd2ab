package com.talronor.clm.mobileapp.transaction.data.model.realm

import com.talronor.clm.mobileapp.transaction.data.model.TriggeredRule
import io.realm.RealmObject

/** A rule a transaction triggered; the app reads none of its fields. */
open class TriggeredRuleImpl : RealmObject(), TriggeredRule
