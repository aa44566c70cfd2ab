/*
 * Realm-stored form of AnswerChoice.
 */
package com.talronor.clm.mobileapp.content.survey.data.model.realm

import io.realm.RealmObject

/**
 * Open and fully defaulted, so Realm can subclass it and build it with no arguments.
 */
open class AnswerChoice(
        override var id: Long = 0,
        override var sflId: Long = 0,
        override var answer: String = "",
        override var code: String = "",
        override var name: String = ""
) : RealmObject(), com.talronor.clm.mobileapp.content.survey.data.model.AnswerChoice
