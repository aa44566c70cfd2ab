/*
 * Declares the communication feature's dependency graph for Kodein: the top-level lambdas build
 * repositories, handlers and view models from other bindings, and CommunicationBindings attaches
 * them, with further providers and factories, to bound types. Nothing is built while the module
 * registers; each provider, factory or singleton body runs when a consumer retrieves its type, so
 * every instance() inside it must be resolvable by then. Provider bindings yield a new object per
 * retrieval, singletons one shared object, and factory bindings one object per call built from a
 * Context, Fragment or Pair argument. Tagged bindings are found only when the caller passes the
 * same tag.
 */
package com.talronor.clm.mobileapp.communication

import android.content.Context
import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.bindings.FactoryBinding
import com.github.salomonbrys.kodein.bindings.InSet
import com.github.salomonbrys.kodein.bindings.ProviderBinding
import com.github.salomonbrys.kodein.bindings.SingletonBinding
import com.github.salomonbrys.kodein.generic
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.talronor.clm.mobileapp.communication.data.CommunicationRepository
import com.talronor.clm.mobileapp.communication.data.ContactRepository
import com.talronor.clm.mobileapp.communication.data.model.MessageModelHandler
import com.talronor.clm.mobileapp.communication.data.model.MobileContentModelHandler
import com.talronor.clm.mobileapp.communication.data.model.NotificationTokenBody
import com.talronor.clm.mobileapp.communication.data.repositories.MessagesRestRepository
import com.talronor.clm.mobileapp.communication.data.repositories.MessagesRetrofitRepository
import com.talronor.clm.mobileapp.communication.data.repositories.NotificationRepositoryImpl
import com.talronor.clm.mobileapp.communication.domain.CommunicationUseCase
import com.talronor.clm.mobileapp.communication.domain.ContactUseCase
import com.talronor.clm.mobileapp.communication.domain.FirebaseNotificationHandler
import com.talronor.clm.mobileapp.communication.domain.MessageBoardSearchComponentModel
import com.talronor.clm.mobileapp.communication.fcm.ClmRemoteNotificationHandlerImpl
import com.talronor.clm.mobileapp.communication.presentation.MessageBoardPresenter
import com.talronor.clm.mobileapp.communication.presentation.MessageBoardSearchComponentRouteHandler
import com.talronor.clm.mobileapp.communication.presentation.MessageBoardViewModel
import com.talronor.clm.mobileapp.communication.presentation.contact.ContactCallProvider
import com.talronor.clm.mobileapp.communication.presentation.contact.ContactContract
import com.talronor.clm.mobileapp.communication.presentation.details.MessageDetailsPresenter
import com.talronor.clm.mobileapp.communication.presentation.details.MessageDetailsViewModel
import com.talronor.clm.mobileapp.core.data.model.ModelAdapter
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.viewModelOf
import io.reactivex.Completable
import retrofit2.Retrofit

/** The communication module, as EnterpriseApplication imports it. */
val communicationDependency = Kodein.Module(init = CommunicationBindings)

/** Pieces the bindings below use that had no file of their own. */
internal val MessageBoardViewModelFactory: BindingKodein.(Fragment) -> MessageBoardViewModel
    get() = { fragment -> viewModelOf(fragment, MessageBoardViewModel::class.java) }
/**
 * Retrofit builds a dynamic proxy for the MessagesRetrofitRepository interface from the Retrofit
 * instance bound in the container; under the provider binding further down, each retrieval creates
 * a fresh proxy.
 */
internal val MessagesRetrofitRepositoryProvider: NoArgBindingKodein.() -> MessagesRetrofitRepository
    get() = { instance<Retrofit>().create(MessagesRetrofitRepository::class.java) }
/**
 * The type of instance() is inferred from the constructor's parameter, so the lookup follows
 * whatever type that parameter declares.
 */
internal val MessageRestRepositoryProvider: NoArgBindingKodein.() -> MessagesRestRepository
    get() = { MessagesRestRepository(instance()) }
/**
 * Each of the four instance() calls is resolved from its own constructor parameter type; a missing
 * binding for any of them fails at retrieval time, not when the module is registered.
 */
internal val CommunicationRepositoryProvider: NoArgBindingKodein.() -> CommunicationRepository
    get() = { CommunicationRepository(instance(), instance(), instance(), instance()) }
/**
 * Takes nothing from the container; under a provider binding every retrieval gets a separate
 * handler.
 */
internal val FirebaseNotificationHandlerProvider: NoArgBindingKodein.() -> FirebaseNotificationHandler
    get() = { FirebaseNotificationHandler() }
/**
 * with(context) passes the Context as the argument of an ImageRenderer factory binding, so the
 * renderer handed to the handler is built for that same context.
 */
internal val RemoteNotificationHandlerFactory: BindingKodein.(Context) -> ClmRemoteNotificationHandlerImpl
    get() = { context -> ClmRemoteNotificationHandlerImpl(with(context).instance<ImageRenderer>()) }

/** Registers the communication module's bindings on a Kodein builder. */
internal object CommunicationBindings : (Kodein.Builder) -> Unit {
  /**
   * Each step pairs Bind(type, tag) with a binding; Kodein keys a binding by bound type, tag and
   * argument type, so one type may be bound twice when one binding is a no-argument provider and
   * the other a factory.
   */
  override fun invoke(kodein: Kodein.Builder): Unit = kodein.run {
    val inst0 = Bind(generic<MessageBoardContract.UseCase>(), tag = null, overrides = null)
    inst0.with(ProviderBinding(generic<CommunicationUseCase>(), CommunicationUseCaseProvider))

    val inst1 = Bind(CallPhoneProviderTypeRef(), tag = null, overrides = null)
    inst1.with(ProviderBinding(generic<ContactCallProvider>(), ContactCallProviderProvider))

    val inst2 = Bind(ContactRepositoryTypeRef(), tag = null, overrides = null)
    inst2.with(ProviderBinding(generic<ContactRepository>(), ContactRepositoryProvider))

    // Same bound type as inst0 but a factory taking a Context:
    // instance<MessageBoardContract.UseCase>() reaches inst0, while
    // with(context).instance<MessageBoardContract.UseCase>() reaches this one; both yield a
    // CommunicationUseCase.
    val inst3 = Bind(generic<MessageBoardContract.UseCase>(), tag = null, overrides = null)
    inst3.with(FactoryBinding(ContextTypeRef(), generic<CommunicationUseCase>(), CommunicationUseCaseFactory))

    val inst4 = Bind(ContactRetrofitRepositoryTypeRef(), tag = null, overrides = null)
    inst4.with(ProviderBinding(ContactRetrofitRepositoryTypeRef(), ContactRetrofitRepositoryProvider))

    // A factory takes a single argument, so the presenter's inputs arrive bundled in the pair type
    // that ContactPairTypeRef describes.
    val inst5 = Bind(ContactContractPresenterTypeRef(), tag = null, overrides = null)
    inst5.with(FactoryBinding(ContactPairTypeRef(), ContactPresenterTypeRef(), ContactPresenterFactory))

    val inst6 = Bind(ContactContractViewModelTypeRef(), tag = null, overrides = null)
    inst6.with(FactoryBinding(FragmentTypeRef(), ContactViewModelTypeRef(), ContactViewModelFactory))

    // The view and its Fragment come in together as one Pair argument, and each call builds a new
    // presenter.
    val inst7 = Bind(generic<MessageBoardContract.MessageBoardPresenter>(), tag = null, overrides = null)
    inst7.with(FactoryBinding(generic<Pair<MessageBoardContract.MessageBoardView, Fragment>>(), generic<MessageBoardPresenter>(), MessageBoardPresenterFactory))

    val inst8 = Bind(generic<MessageBoardContract.MessageDetailsPresenter>(), tag = null, overrides = null)
    inst8.with(FactoryBinding(generic<Pair<MessageBoardContract.MessageDetailsView, Fragment>>(), generic<MessageDetailsPresenter>(), MessageDetailsPresenterFactory))

    // One details view model per Fragment argument, built by MessageDetailsViewModelFactory.
    val inst9 = Bind(generic<MessageBoardContract.MessageDetailsViewModel>(), tag = null, overrides = null)
    inst9.with(FactoryBinding(FragmentTypeRef(), generic<MessageDetailsViewModel>(), MessageDetailsViewModelFactory))

    val inst10 = Bind(ContactUseCaseTypeRef(), tag = null, overrides = null)
    inst10.with(ProviderBinding(generic<ContactUseCase>(), ContactUseCaseProvider))

    // NotificationRepository is bound twice: this binding builds an implementation from a Context
    // argument, the next needs no argument; both return NotificationRepositoryImpl.
    val inst11 = Bind(generic<NotificationContract.NotificationRepository>(), tag = null, overrides = null)
    inst11.with(FactoryBinding(ContextTypeRef(), generic<NotificationRepositoryImpl>(), NotificationRepositoryContextFactory))

    val inst12 = Bind(generic<NotificationContract.NotificationRepository>(), tag = null, overrides = null)
    inst12.with(ProviderBinding(generic<NotificationRepositoryImpl>(), NotificationRepositoryProvider))

    // The factory delegates to viewModelOf with the Fragment and the MessageBoardViewModel class.
    val inst13 = Bind(generic<MessageBoardContract.MessageBoardViewModel>(), tag = null, overrides = null)
    inst13.with(FactoryBinding(FragmentTypeRef(), generic<MessageBoardViewModel>(), MessageBoardViewModelFactory))

    // Exposes the Retrofit proxy under its own interface type, one new proxy per retrieval.
    val inst14 = Bind(generic<MessagesRetrofitRepository>(), tag = null, overrides = null)
    inst14.with(ProviderBinding(generic<MessagesRetrofitRepository>(), MessagesRetrofitRepositoryProvider))

    // The contract interface resolves to a new MessagesRestRepository per retrieval.
    val inst15 = Bind(generic<MessageBoardContract.MessageRestRepository>(), tag = null, overrides = null)
    inst15.with(ProviderBinding(generic<MessagesRestRepository>(), MessageRestRepositoryProvider))

    // Consumers must ask for the exact function type (NotificationTokenBody) -> Completable
    // together with the EDIT_CUSTOMER tag; the provider returns the NotificationTokenCompletable
    // value on every call.
    val inst16 = Bind(generic<(NotificationTokenBody) -> Completable>(), tag = MessageBoardContract.EDIT_CUSTOMER, overrides = null)
    inst16.with(ProviderBinding(generic<(NotificationTokenBody) -> Completable>(), { NotificationTokenCompletable }))

    // The three bindings tagged "messageBoard" form one search component: a renderable built per
    // Context, plus a model and a route handler made fresh on each retrieval; a lookup with any
    // other tag will not find them.
    val inst17 = Bind(SearchComponentRenderableTypeRef(), tag = "messageBoard", overrides = null)
    inst17.with(FactoryBinding(ContextTypeRef(), MessageBoardRenderableTypeRef(), MessageBoardRenderableFactory))

    val inst18 = Bind(SearchComponentModelTypeRef(), tag = "messageBoard", overrides = null)
    inst18.with(ProviderBinding(generic<MessageBoardSearchComponentModel>(), MessageBoardSearchModelProvider))

    val inst19 = Bind(SearchComponentRouteHandlerTypeRef(), tag = "messageBoard", overrides = null)
    inst19.with(ProviderBinding(generic<MessageBoardSearchComponentRouteHandler>(), MessageBoardSearchRouteHandlerProvider))

    // Built once on first retrieval and shared afterwards, reachable only with the
    // MESSAGE_DATE_FORMATTER tag.
    val inst20 = Bind(ClmDateFormatterTypeRef(), tag = "MESSAGE_DATE_FORMATTER", overrides = null)
    inst20.with(SingletonBinding(ClmDateFormatterTypeRef(), ClmDateFormatterSingleton))

    val inst21 = Bind(MessageModelHandlerTypeRef(), tag = null, overrides = null)
    inst21.with(SingletonBinding(generic<MessageModelHandler>(), MessageModelHandlerSingleton))

    // InSet adds this element to the Set<ModelAdapter> set binding rather than binding
    // MessageModelAdapterTypeRef on its own, so retrieving the set includes it; that set binding
    // must be declared in the container.
    val inst22 = Bind(MessageModelAdapterTypeRef(), tag = null, overrides = null)
    inst22.InSet(generic<Set<ModelAdapter>>()).with(ProviderBinding(MessageModelHandlerTypeRef(), MessageModelHandlerProvider))

    val inst23 = Bind(MobileContentModelHandlerTypeRef(), tag = null, overrides = null)
    inst23.with(SingletonBinding(generic<MobileContentModelHandler>(), MobileContentModelHandlerSingleton))

    // Contributes the mobile-content handler to the same Set<ModelAdapter> as inst22, so the set
    // holds an element from each of these two providers alongside any others.
    val inst24 = Bind(MobileContentModelAdapterTypeRef(), tag = null, overrides = null)
    inst24.InSet(generic<Set<ModelAdapter>>()).with(ProviderBinding(MobileContentModelHandlerTypeReference(), ModelHandlerProvider))

    // Binds the contract to a repository built by CommunicationRepositoryProvider, new for each
    // retrieval.
    val inst25 = Bind(generic<MessageBoardContract.CommunicationRepository>(), tag = null, overrides = null)
    inst25.with(ProviderBinding(generic<CommunicationRepository>(), CommunicationRepositoryProvider))

    val inst26 = Bind(generic<FirebaseNotificationHandler>(), tag = null, overrides = null)
    inst26.with(ProviderBinding(generic<FirebaseNotificationHandler>(), FirebaseNotificationHandlerProvider))

    // Goes through RemoteNotificationHandlerFactory, one handler per Context argument.
    val inst28 = Bind(generic<NotificationContract.RemoteNotificationHandler>(), tag = null, overrides = null)
    inst28.with(FactoryBinding(ContextTypeRef(), generic<ClmRemoteNotificationHandlerImpl>(), RemoteNotificationHandlerFactory))

    val inst31 = Bind(NewsImageRendererTypeRef(), tag = null, overrides = null)
    inst31.with(FactoryBinding(ContextTypeRef(), NewsImageRendererToken(), NewsImageRendererFactory))

    // Adds one singleton loader factory, created on first retrieval, to the set typed by
    // GlideModelLoaderFactorySetToken.
    val inst32 = Bind(GlideModelLoaderFactoryTypeRef(), tag = null, overrides = null)
    inst32.InSet(GlideModelLoaderFactorySetToken()).with(SingletonBinding(GlideModelLoaderFactoryToken(), NewsDirectLinkLoaderFactory))
  }
}
