/*
 * Lists the kinds of account-detail records a row can represent.
 */
package com.talronor.clm.mobileapp.member.data

enum class MyAccountRecordType {
    DETAIL_FILLED, HEADER, LOGOUT, LABEL, LABEL_ADD, EMPTY, SWITCH, SWITCH_EXTEND, CARD, CREDIT_CARD, LABEL_EXTEND
}
