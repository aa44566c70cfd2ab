/*
 * Declares the message board feature's contract as nested types: a list screen and a details
 * screen, each with a view, a presenter and a view model, plus use case and repository interfaces
 * and the state, route, search and result types they exchange. Views receive whole state objects
 * through render, and presenters take user actions such as delete, mark as read and search. The
 * data layer returns RxJava Single, Observable and Completable values. The REST repository needs
 * an authorization argument on each call, while CommunicationRepository combines remote fetching
 * with a local store and takes none.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.communication.data.model.Message
import com.talronor.clm.mobileapp.communication.data.model.MessagesCount
import com.talronor.clm.mobileapp.communication.data.model.realm.MessageImpl
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.core.util.ClmOptional

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.io.Serializable

/*
File contains classes for creating MessageBoard architecture
 */
interface MessageBoardContract {

    /**
     * Only the const vals are compile-time constants usable in annotations; the others are
     * ordinary properties read through the companion object at run time.
     */
    companion object {
        const val COMPONENT_TAG = "messageBoard"
        val MESSAGE_BOARD_TAG = "MessageBoard"
        const val MESSAGE_DATE_FORMATTER = "MESSAGE_DATE_FORMATTER"
        /**
         * The pattern puts time before date: hours on a 24-hour clock, then day, month and
         * four-digit year, separated by slashes.
         */
        const val MESSAGE_DATE_APP_FORMAT = "HH:mm:ss dd/MM/yyyy"

        val MESSAGE_TYPE_1 = 1
        val MESSAGE_TYPE_2 = 2
        val MESSAGE_TYPE_3 = 3
        val MESSAGE_TYPE_4 = 4

        val EDIT_CUSTOMER = "EDIT_CUSTOMER"
    }


    //View
    interface MessageBoardView : Architecture.Screen<MessageBoardPresenter>, BaseView {
        /**
         * Receives a complete state snapshot each time instead of individual changes.
         */
        fun render(state: MessageBoardViewState)
    }

    //Presenter
    interface MessageBoardPresenter : Architecture.Presenter {
        /**
         * Takes only the id, which matches the single field carried by MessageDetailsRoute.
         */
        fun goToDetails(messageId: Long)
        fun onDeleteClicked(item: Message)
        fun onMarkAsReadClicked(item: Message)
        fun onSearchClicked()
    }

    //ViewModel
    interface MessageBoardViewModel : Architecture.ViewModel<MessageBoardViewState> {
        fun markAsRead(item: Message)
        fun deleteItem(item: Message)
    }

    //ViewState
    data class MessageBoardViewState(
        val board: List<Message> = emptyList(),
        val counter: Int = 0,
        var isGuest: Boolean = false
    )

    //View
    interface MessageDetailsView : Architecture.Screen<MessageDetailsPresenter>, BaseView {
        fun render(state: MessageDetailsViewState)
    }

    //Presenter
    interface MessageDetailsPresenter : Architecture.Presenter {
        fun onDeleteClicked()
    }

    //ViewModel
    interface MessageDetailsViewModel : Architecture.ViewModel<MessageDetailsViewState> {
        fun deleteMessage()
    }

    //ViewState
    data class MessageDetailsViewState(
        var messageDetails: Message = MessageImpl(),
        override val stateNetwork: String = "",
        override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    //UseCase
    interface UseCase {
        /**
         * The filter defaults to null. An Observable can emit the list more than once, whereas
         * counts and details come back as one-shot Singles.
         */
        fun getMessages(filterPredicate: Predicate? = null): Observable<List<Message>>
        fun saveMessage(message: Message): Completable
        fun updateMessages(): Completable
        fun getUnreadMessagesCount(): Single<Int>
        fun getMessageDetails(id: Long): Single<Message>
        /**
         * Overloaded by a Message parameter on the line below, so callers can delete either by id
         * or by the message object.
         */
        fun deleteMessage(messageId: Long): Completable
        fun getLocalMessagesCount(): Observable<Int>
        fun deleteMessage(message: Message): Completable
        fun markAsRead(message: Message): Completable
    }

    //Repository
    interface MessageRestRepository {
        /**
         * authorization is nullable here but not in getMessagesCount, so callers of the count
         * endpoint must supply a non-null value.
         */
        fun getMessages(authorization: String?, statuses: String): Single<List<Message>>
        fun getMessageDetails(authorization: String?, code: Long): Single<Message>
        fun getMessagesCount(authorization: String, status: String): Single<MessagesCount>
        fun acknowledgeMessage(authorization: String?, id: Long): Completable
        fun deleteMessage(authorization: String?, id: Long): Completable
    }

    //CommunicationRepository
    interface CommunicationRepository : Architecture.Repository,
        Architecture.LocalRepository {
        /**
         * Unlike MessageRestRepository, no authorization is passed in, so callers of this
         * interface never handle credentials.
         */
        fun fetchMessageDetails(id: Long): Single<Message>
        fun fetchMessagesCount(status: String): Single<MessagesCount>
        fun getLocalMessages(filterPredicate: Predicate? = null): Observable<List<Message>>
        fun save(messages: List<Message>): Completable
        fun deleteItem(item: Message): Completable
        fun markAsRead(item: Message): Completable
        fun getRemoteMessages(statuses: List<String>): Single<List<Message>>
        /**
         * The message is wrapped in ClmOptional because an RxJava 2 Single cannot emit null, so a
         * missing local message needs its own value.
         */
        fun getLocalMessage(id: Long): Single<ClmOptional<Message>>
    }

    //Message board routes
    sealed class MessageBoardRoute : Serializable {
        /**
         * Carries only the message id. The Serializable parent lets the route be passed wherever
         * Serializable values are accepted.
         */
        class MessageDetailsRoute(val id: Long) : MessageBoardRoute()
    }

    //Message board search results
    class MessageBoardRenderableData(val messages: List<Message>) : SearchContract.SearchResultData(messages)

    /**
     * Each action carries the Message it targets. Because the class is sealed, a when over these
     * actions can be exhaustive.
     */
    sealed class MessageSearchItemAction : SearchContract.SearchItemAction {
        class MarkAsReadAction(val message: Message) : MessageSearchItemAction()
        class DeleteAction(val message: Message) : MessageSearchItemAction()
    }

    //Results
    class MessageDeletedResult : SuccessResult()
}
