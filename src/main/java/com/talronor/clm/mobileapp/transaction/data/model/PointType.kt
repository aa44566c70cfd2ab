/*
 * Memberless marker type; holders can only store and pass it.
 */
package com.talronor.clm.mobileapp.transaction.data.model

interface PointType
