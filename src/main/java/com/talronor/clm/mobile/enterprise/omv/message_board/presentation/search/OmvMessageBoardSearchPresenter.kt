/*
 * Declares an empty presenter class with no members or behavior.
 */
package com.talronor.clm.mobile.enterprise.omv.message_board.presentation.search

class OmvMessageBoardSearchPresenter
