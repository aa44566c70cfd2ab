/*
 * Registers every Realm model class of this library as one Realm library module.
 */
package com.talronor.clm.mobileapp.assignment.data.realm

import io.realm.annotations.RealmModule

@RealmModule(allClasses = true, library = true)
class AssignmentRealmModule
