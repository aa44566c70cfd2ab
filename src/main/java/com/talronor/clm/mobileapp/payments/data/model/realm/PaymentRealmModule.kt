/*
 * A Realm library module that covers all of the payment module's model classes.
 */
package com.talronor.clm.mobileapp.payments.data.model.realm

import io.realm.annotations.RealmModule

@RealmModule(allClasses = true, library = true)
class PaymentRealmModule
