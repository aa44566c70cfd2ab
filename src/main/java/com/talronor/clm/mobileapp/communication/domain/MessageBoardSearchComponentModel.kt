/*
 * Adapts the message board use case to the generic search component. A query becomes a predicate
 * on the subject, and the same getMessages stream feeds both the suggestion list and the full
 * result data. Item actions from search results are also handled here: mark-as-read and delete go
 * to the use case, and any other action completes at once. Because getMessages sorts by sent date
 * in descending order, suggestions and results arrive newest first.
 */
package com.talronor.clm.mobileapp.communication.domain

import com.talronor.clm.mobileapp.communication.MessageBoardContract
import com.talronor.clm.mobileapp.communication.MessageBoardContract.MessageBoardRenderableData
import com.talronor.clm.mobileapp.communication.MessageBoardContract.MessageSearchItemAction.DeleteAction
import com.talronor.clm.mobileapp.communication.MessageBoardContract.MessageSearchItemAction.MarkAsReadAction
import com.talronor.clm.mobileapp.communication.data.model.Message
import com.talronor.clm.mobileapp.core.SearchContract.SearchComponentModel
import com.talronor.clm.mobileapp.core.SearchContract.SearchItem.SearchSuggestionItem
import com.talronor.clm.mobileapp.core.SearchContract.SearchItemAction
import com.talronor.clm.mobileapp.core.SearchContract.SearchItemActionHandler
import com.talronor.clm.mobileapp.core.SearchContract.SearchResultData
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory

import io.reactivex.Completable
import io.reactivex.Observable

class MessageBoardSearchComponentModel(
    val messageBoardUseCase: MessageBoardContract.UseCase,
    val predicateFactory: PredicateFactory
) : SearchComponentModel, SearchItemActionHandler {

    /**
     * Only the subject field is searched; the other message fields are not included in the
     * predicate.
     */
    override fun createFilterPredicate(query: String): Predicate =
        predicateFactory.contains(Message.FIELD_SUBJECT, query)

    /**
     * The query argument is not used, so suggestions depend only on the predicate. Each suggestion
     * carries the message id as a string and the subject as its title.
     */
    override fun observeSearchSuggestions(
        predicate: Predicate,
        query: String?
    ): Observable<List<SearchSuggestionItem>> =
        messageBoardUseCase.getMessages(predicate)
            .map { messages ->
                messages.map { message ->
                    SearchSuggestionItem(
                        id = message.id.toString(),
                        title = message.subject
                    )
                }
            }

    /**
     * Each emitted list is wrapped whole in MessageBoardRenderableData, with no further filtering.
     */
    override fun observeData(predicate: Predicate): Observable<SearchResultData> =
        messageBoardUseCase.getMessages(
            filterPredicate = predicate
        ).map { messages ->
            MessageBoardRenderableData(messages)
        }

    override fun handleSearchItemAction(action: SearchItemAction): Completable {
        // Unknown action types complete without doing anything, so the caller never gets an error
        // for them.
        return when (action) {
            is MarkAsReadAction -> handleMarkAsReadAction(action.message)
            is DeleteAction -> handleDeleteAction(action.message)
            else ->
                Completable.complete()
        }
    }

    private fun handleMarkAsReadAction(message: Message): Completable =
        messageBoardUseCase.markAsRead(message)

    private fun handleDeleteAction(message: Message): Completable =
        messageBoardUseCase.deleteMessage(message)

}
