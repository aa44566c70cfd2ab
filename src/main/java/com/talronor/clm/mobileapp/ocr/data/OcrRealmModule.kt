/*
 * Declares a Realm library module that includes every model class here.
 */
package com.talronor.clm.mobileapp.ocr.data

import io.realm.annotations.RealmModule

@RealmModule(allClasses = true, library = true)
class OcrRealmModule
