package com.talronor.clm.mobileapp.transaction.data.model.realm

import com.talronor.clm.mobileapp.transaction.data.model.PointType
import io.realm.RealmObject

/** A point type of an order total; the app reads none of its fields. */
open class PointTypeImpl : RealmObject(), PointType
