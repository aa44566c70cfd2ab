/*
 * Registers the core module's object graph into a Kodein builder. Each entry maps a requested
 * type, sometimes with a tag, to a binding that says how often an instance is made. Singleton
 * bindings build one shared object on first retrieval. Provider bindings run their creator on
 * every retrieval. Factory bindings build a new object per call from an argument the caller
 * passes, and the multiton caches one object per distinct argument. Instance bindings and the
 * constant hold values created as soon as invoke runs, while every other object is built only when
 * a consumer retrieves it from the built container. Set<ModelAdapter> is declared empty and then
 * filled by the model handler entries near the end.
 */
package com.talronor.clm.mobileapp.core

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.talronor.clm.mobileapp.core.presentation.BaseActivity
import com.talronor.clm.mobileapp.core.data.headers.HeaderInterceptorImpl
import com.talronor.clm.mobileapp.core.data.model.ColorPalette
import com.talronor.clm.mobileapp.core.data.model.Comment
import com.talronor.clm.mobileapp.core.data.model.ModelAdapter
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.core.data.model.ShortcutData
import com.talronor.clm.mobileapp.core.data.model.handlers.AddressModelHandler
import com.talronor.clm.mobileapp.core.data.model.handlers.AttributeModelHandler
import com.talronor.clm.mobileapp.core.data.model.handlers.AuthenticationDataModelHandler
import com.talronor.clm.mobileapp.core.data.model.handlers.ColorPaletteHandler
import com.talronor.clm.mobileapp.core.data.model.handlers.CommentModelHandler
import com.talronor.clm.mobileapp.core.data.model.handlers.ImageModelHandler
import com.talronor.clm.mobileapp.core.data.model.handlers.ParameterModelHandler
import com.talronor.clm.mobileapp.core.data.model.handlers.PermissionsModelHandler
import com.talronor.clm.mobileapp.core.data.model.handlers.ProgramModelHandler
import com.talronor.clm.mobileapp.core.data.parameters.ParametersRestRepository
import com.talronor.clm.mobileapp.core.data.repository.UserRepository
import com.talronor.clm.mobileapp.core.data.repository.local.RealmRepository
import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationIntervalConfig
import com.talronor.clm.mobileapp.core.data.token.TokenRepository
import com.talronor.clm.mobileapp.core.data.token.TokenRestRepository
import com.talronor.clm.mobileapp.core.domain.BaseRouter
import com.talronor.clm.mobileapp.core.domain.ErrorHandler
import com.talronor.clm.mobileapp.core.domain.ShortcutsHandler
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.domain.analytics.AnalyticsManager
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsManger
import com.talronor.clm.mobileapp.core.domain.currency.CurrencyContract
import com.talronor.clm.mobileapp.core.domain.otp.OtpContract
import com.talronor.clm.mobileapp.core.domain.otp.OtpManager
import com.talronor.clm.mobileapp.core.domain.parameters.ParametersUseCase
import com.talronor.clm.mobileapp.core.domain.theme.ThemingContract
import com.talronor.clm.mobileapp.core.domain.theme.ThemingRepository
import com.talronor.clm.mobileapp.core.domain.theme.ThemingRestRepository
import com.talronor.clm.mobileapp.core.domain.theme.ThemingUseCase
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.domain.user.UserUseCase
import com.talronor.clm.mobileapp.core.presentation.CLMDatePickerDialog
import com.talronor.clm.mobileapp.core.presentation.RootPresenter
import com.talronor.clm.mobileapp.core.presentation.RootViewModel
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardPresenter
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardViewModel
import com.talronor.clm.mobileapp.core.presentation.dialog.StatusDialogContract
import com.talronor.clm.mobileapp.core.presentation.error.DefaultUiEventHandler
import com.talronor.clm.mobileapp.core.presentation.error.DefaultUiEventResolver
import com.talronor.clm.mobileapp.core.presentation.filter.FilterPresenter
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.image.data.ImageRepositoryContract
import com.talronor.clm.mobileapp.core.presentation.image.glide.ClmImageRenderer
import com.talronor.clm.mobileapp.core.presentation.image.glide.GlideModelLoaderFactory
import com.talronor.clm.mobileapp.core.presentation.menu.CLMMenuView
import com.talronor.clm.mobileapp.core.presentation.menu.MenuMorePresenter
import com.talronor.clm.mobileapp.core.presentation.menu.MenuPresenter
import com.talronor.clm.mobileapp.core.presentation.menu.MoreMenuScreen
import com.talronor.clm.mobileapp.core.presentation.menu.MoreMenuViewModel
import com.talronor.clm.mobileapp.core.presentation.placeholderguest.PlaceHolderGuestContract
import com.talronor.clm.mobileapp.core.presentation.search.SearchPresenter
import com.talronor.clm.mobileapp.core.presentation.search.SearchResultPresenter
import com.talronor.clm.mobileapp.core.presentation.search.SearchResultViewModel
import com.talronor.clm.mobileapp.core.presentation.search.SearchViewModel
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMCollapsingToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbarBig
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.ApplicationState
import com.talronor.clm.mobileapp.core.util.CLMCallbacksHandler
import com.talronor.clm.mobileapp.core.util.CLMUriHandler
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.communication.CommunicationModule
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMCheckBox
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMProgressBar
import com.talronor.clm.mobileapp.core.util.components.CLMRadioButton
import com.talronor.clm.mobileapp.core.util.components.CLMSpinner
import com.talronor.clm.mobileapp.core.util.components.CLMSwitch
import com.talronor.clm.mobileapp.core.util.components.resources.CLMFontCache
import com.talronor.clm.mobileapp.core.util.components.resources.CLMFontContainer
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.components.styles.CLMButtonStyles
import com.talronor.clm.mobileapp.core.util.components.styles.CLMCheckBoxStyle
import com.talronor.clm.mobileapp.core.util.components.styles.CLMCollapsingToolbarStyles
import com.talronor.clm.mobileapp.core.util.components.styles.CLMDatePickerDialogStyle
import com.talronor.clm.mobileapp.core.util.components.styles.CLMEditTextStyles
import com.talronor.clm.mobileapp.core.util.components.styles.CLMLabelStyles
import com.talronor.clm.mobileapp.core.util.components.styles.CLMProgressBarStyles
import com.talronor.clm.mobileapp.core.util.components.styles.CLMRadioButtonStyle
import com.talronor.clm.mobileapp.core.util.components.styles.CLMRangeSeekbarStyle
import com.talronor.clm.mobileapp.core.util.components.CLMRangeSeekbar
import com.talronor.clm.mobileapp.core.util.components.styles.CLMSpinnerStyles
import com.talronor.clm.mobileapp.core.util.components.styles.CLMStyleContainer
import com.talronor.clm.mobileapp.core.util.components.styles.CLMSwitchStyles
import com.talronor.clm.mobileapp.core.util.components.styles.CLMToolbarBigStyles
import com.talronor.clm.mobileapp.core.util.components.styles.CLMToolbarStyles
import com.squareup.moshi.Moshi
import io.realm.RealmConfiguration
import java.io.InputStream
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import com.talronor.clm.mobileapp.core.data.model.LocalPreferences
import com.talronor.clm.mobileapp.core.data.model.ProgramConfiguration
import com.talronor.clm.mobileapp.core.data.model.RealmDataConfiguration
import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.talronor.clm.mobileapp.core.domain.SchedulerApplier
import com.talronor.clm.mobileapp.core.presentation.error.MockUiEventResolver
import com.talronor.clm.mobileapp.core.presentation.otp.OtpPresenterContract
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.generic
import com.github.salomonbrys.kodein.bindings.FactoryBinding
import com.github.salomonbrys.kodein.bindings.InSet
import com.github.salomonbrys.kodein.bindings.InstanceBinding
import com.github.salomonbrys.kodein.bindings.MultitonBinding
import com.github.salomonbrys.kodein.bindings.ProviderBinding
import com.github.salomonbrys.kodein.bindings.SetBinding
import com.github.salomonbrys.kodein.bindings.SingletonBinding
import kotlin.jvm.internal.Lambda

// Type tokens and binding creators are the compiler-generated classes of the core dependency module.
internal object CoreDependencyLambda : Lambda<Unit>(1), Function1<Kodein.Builder, Unit> {

    /**
     * Kodein keys each entry by bound type, tag and factory argument type. Where the same bound
     * type appears twice below, the two entries coexist only because their argument type or tag
     * differs. The third Bind argument is the override flag, and it is left null in every entry.
     */
    override fun invoke(builder: Kodein.Builder) {
        // One ActivityWrapper exists per built container, created on first retrieval, so any state
        // it keeps is seen by every consumer.
        builder.Bind(ActivityWrapperToken.provide(), null, null).with(SingletonBinding(generic<ActivityWrapper>(), ActivityWrapperBinding))
        // A single Moshi instance is built on first use and returned to every later caller that
        // retrieves Moshi.
        builder.Bind(generic<Moshi>(), null, null).with(SingletonBinding(generic<Moshi>(), MoshiBinding))
        // Declares the Set<ModelAdapter> collection binding. The InSet entries further down
        // contribute its members, and retrieving the set yields one element per contributed
        // binding.
        builder.bind(null, null).from(SetBinding(generic<ModelAdapter>(), generic<Set<ModelAdapter>>()))
        // The OkHttpClient.Builder is a shared mutable singleton, so a change one consumer makes
        // to it is visible to every later consumer of the same builder.
        builder.Bind(generic<OkHttpClient.Builder>(), null, null).with(SingletonBinding(generic<OkHttpClient.Builder>(), HttpClientBuilderBinding))
        // One OkHttpClient per container, so its connection pool and dispatcher are shared by
        // everything that retrieves it.
        builder.Bind(generic<OkHttpClient>(), null, null).with(SingletonBinding(generic<OkHttpClient>(), OkHttpClientBinding))
        // Requests for the SynchronizationInterval interface receive this
        // SynchronizationIntervalConfig object, created while invoke runs, and the same object on
        // every retrieval.
        builder.Bind(generic<DataSynchronizationContract.SynchronizationInterval>(), null, null).with(InstanceBinding(generic<SynchronizationIntervalConfig>(), SynchronizationIntervalConfig()))
        // Application is bound as a factory, so it is obtained by passing an argument of the type
        // given by UserRepositoryFactoryContextType. A lookup without an argument does not match
        // this key.
        builder.Bind(generic<Application>(), null, null).with(FactoryBinding(UserRepositoryFactoryContextType(), ColorApplicationTypeReference(), ApplicationBinding))
        // Each factory call produces a new RealmConfiguration. Nothing caches it per argument,
        // unlike the multiton used for the local repository.
        builder.Bind(generic<RealmConfiguration>(), null, null).with(FactoryBinding(ContextTypeReference(), generic<RealmConfiguration>(), RealmConfigurationBinding))
        // The bound type comes from RouterToken and the created type is DefaultRouter. Because
        // this is a singleton, every consumer of that key shares one router instance.
        builder.Bind(RouterToken.provide(), null, null).with(SingletonBinding(generic<DefaultRouter>(), DefaultRouterProvider))
        // ApplicationState is a container-wide singleton, so all consumers read and change the
        // same state object.
        builder.Bind(ApplicationStateToken.provide(), null, null).with(SingletonBinding(generic<ApplicationState>(), ApplicationStateBinding))
        // One ErrorHandler is created lazily and shared by every consumer that asks for the
        // ErrorHandlerTypeRef key.
        builder.Bind(ErrorHandlerTypeRef(), null, null).with(SingletonBinding(generic<ErrorHandler>(), ErrorHandlerBinding))
        // This TokenRepository factory takes a Context and creates a new repository per call. The
        // singleton TokenRepository bound under ArchitectureTokenRepositoryTypeReference is a
        // separate key with its own instance.
        builder.Bind(TokenRepositoryToken.provide(), null, null).with(FactoryBinding(generic<Context>(), generic<TokenRepository>(), TokenRepositoryFactoryBinding))
        // BackHandlerProvider runs on each retrieval, so every caller gets whatever it returns at
        // that moment rather than a cached handler.
        builder.Bind(generic<BaseRouter.BackHandler>(), null, null).with(ProviderBinding(generic<BaseRouter.BackHandler>(), BackHandlerProvider))
        // UserRepository is bound twice for the same interface. This factory needs a Context
        // argument and the next entry needs none, so the retrieval form (factory with Context
        // versus plain instance) picks the entry. Neither caches its result.
        builder.Bind(generic<UserContract.UserRepository>(), null, null).with(FactoryBinding(generic<Context>(), generic<UserRepository>(), UserRepositoryFactory))
        builder.Bind(generic<UserContract.UserRepository>(), null, null).with(ProviderBinding(generic<UserRepository>(), UserRepositoryBinding))
        // As with the repository, UserUseCase has an argument-free provider and a Context-taking
        // factory. For example, factory<Context, UserContract.UserUseCase>() reaches
        // UserUseCaseFactory, while instance<UserContract.UserUseCase>() reaches
        // UserUseCaseProvider.
        builder.Bind(generic<UserContract.UserUseCase>(), null, null).with(ProviderBinding(generic<UserUseCase>(), UserUseCaseProvider))
        builder.Bind(generic<UserContract.UserUseCase>(), null, null).with(FactoryBinding(generic<Context>(), generic<UserUseCase>(), UserUseCaseFactory))
        // Unlike the per-call Context factory above, this TokenRepository is created once and then
        // shared.
        builder.Bind(ArchitectureTokenRepositoryTypeReference(), null, null).with(SingletonBinding(generic<TokenRepository>(), TokenRepositoryBinding))
        // Multiton: the first request with a given Context builds a RealmRepository, and later
        // requests with an equal Context reuse it. Each distinct Context therefore keeps its own
        // repository for the container's lifetime.
        builder.Bind(LocalRepositoryType(), null, null).with(MultitonBinding(generic<Context>(), generic<RealmRepository>(), RealmRepositoryBinding))
        // The REST token repository is a provider, so each retrieval runs
        // TokenRestRepositoryBinding again.
        builder.Bind(generic<TokenRestRepository>(), null, null).with(ProviderBinding(generic<TokenRestRepository>(), TokenRestRepositoryBinding))
        // RootPresenter needs the FragmentActivity passed at retrieval. Each call builds a new
        // presenter, so two calls with the same activity give two presenters.
        builder.Bind(generic<Architecture.RootPresenter>(), null, null).with(FactoryBinding(generic<FragmentActivity>(), generic<RootPresenter>(), RootPresenterFactory))
        // Requests for AnalyticsManager get a ClmAnalyticsManger, with the creator run again on
        // every retrieval.
        builder.Bind(generic<AnalyticsManager>(), null, null).with(ProviderBinding(generic<ClmAnalyticsManger>(), ClmAnalyticsMangerProvider))
        // RootViewModel follows the same per-call FragmentActivity factory pattern as
        // RootPresenter.
        builder.Bind(generic<Architecture.RootViewModel>(), null, null).with(FactoryBinding(generic<FragmentActivity>(), generic<RootViewModel>(), RootViewModelFactory))
        // This presenter is built per call from the menu View passed in. The argument-free
        // singleton MenuContract.Presenter further down is a separate key that differs only by
        // argument type.
        builder.Bind(generic<MenuContract.Presenter>(), null, null).with(FactoryBinding(generic<MenuContract.View>(), generic<MenuPresenter>(), MenuPresenterFactory))
        // The menu parameter source is a provider, so EmptyMenuParameterSourceBinding runs on each
        // retrieval.
        builder.Bind(generic<MenuContract.MenuParameterSource>(), null, null).with(ProviderBinding(generic<EmptyMenuParameterSource>(), EmptyMenuParameterSourceBinding))
        // The theming REST repository is rebuilt on each request, while the ThemingRepository on
        // the next entry is a singleton shared by everything on the theming path.
        builder.Bind(generic<ThemingRestRepository>(), null, null).with(ProviderBinding(ThemingRestRepositoryTypeRef(), ThemingRestRepositoryBinding))
        builder.Bind(ThemingUseCaseThemingRepoType(), null, null).with(SingletonBinding(generic<ThemingRepository>(), ThemingRepositoryBinding))
        // The parameters repository for theming is a provider, keyed by the
        // ThemingUseCaseParametersRepoType reference.
        builder.Bind(ThemingUseCaseParametersRepoType(), null, null).with(ProviderBinding(ParametersRepositoryTypeRef(), ParametersRepositoryBinding))
        // ThemingUseCase is a singleton, so it is created once on first retrieval and that
        // instance is kept.
        builder.Bind(generic<ThemingContract.ThemingUseCase>(), null, null).with(SingletonBinding(generic<ThemingUseCase>(), ThemingUseCaseBinding))
        // A new DataSynchronizationManager comes from DataSynchronizationManagerBinding each time
        // one is requested.
        builder.Bind(generic<DataSynchronizationContract.DataSynchronizationManager>(), null, null).with(ProviderBinding(DataSynchronizationManagerTypeRef(), DataSynchronizationManagerBinding))
        // The parameters REST repository is a provider, so each retrieval runs
        // ParametersRestRepositoryBinding again.
        builder.Bind(generic<ParametersRestRepository>(), null, null).with(ProviderBinding(ParametersRestRepositoryTypeRef(), ParametersRestRepositoryBinding))
        // ParametersUseCase is a singleton, so every consumer shares one use case instance.
        builder.Bind(generic<ParametersContract.ParametersUseCase>(), null, null).with(SingletonBinding(generic<ParametersUseCase>(), ParametersUseCaseBinding))
        // The header interceptor is a singleton, so any header values it holds are shared by all
        // of its users.
        builder.Bind(HeaderInterceptorToken.provide(), null, null).with(SingletonBinding(generic<HeaderInterceptorImpl>(), HeaderInterceptorBinding))
        // One CLMCallbacksHandler per container, so callbacks registered through it are visible to
        // every consumer.
        builder.Bind(CLMCallbacksHandlerTypeRef(), null, null).with(SingletonBinding(generic<CLMCallbacksHandler>(), CLMCallbacksHandlerBinding))
        // The REST configuration is built once while invoke runs, from a fixed base address and
        // the apiServer argument. Every consumer receives this same object.
        builder.Bind(generic<RestConfiguration>(), null, null).with(InstanceBinding(generic<RestConfiguration>(), RestConfiguration("https://demo44.example/", apiServer = "b2c")))
        // One Retrofit per container, created on first use, so every service created from it
        // shares its client and converters.
        builder.Bind(RetrofitToken.provide(), null, null).with(SingletonBinding(generic<Retrofit>(), RetrofitBinding))
        // Because these activity entries are providers, their creators run on every retrieval and
        // the container never caches an activity instance.
        builder.Bind(AppCompatActivityToken.provide(), null, null).with(ProviderBinding(AppCompatActivityTypeRef(), WrappedActivityBinding))
        // Requests under ContextTypeReference resolve through ActivityBinding, whose declared
        // result type is AppCompatActivity. That Context is therefore an activity. The same type
        // reference keys the RealmConfiguration factory's argument.
        builder.Bind(ContextTypeReference(), null, null).with(ProviderBinding(generic<AppCompatActivity>(), ActivityBinding))
        // The menu's view and presenter read the activity as core's BaseActivity: the same wrapped activity.
        builder.Bind(generic<BaseActivity>(), null, null).with(ProviderBinding(generic<BaseActivity>()) { WrappedActivityBinding(this) as BaseActivity })
        // The SchedulerApplier is created while invoke runs, and the same object is returned on
        // every retrieval.
        builder.Bind(SchedulerApplierToken.provide(), null, null).with(InstanceBinding(generic<SchedulerApplier>(), SchedulerApplier()))
        // UseCase is a provider, so each retrieval runs UseCaseBinding again.
        builder.Bind(generic<UseCase>(), null, null).with(ProviderBinding(UseCaseTypeRef(), UseCaseBinding))
        // The image repository is a singleton built on first retrieval.
        builder.Bind(generic<ImageRepositoryContract>(), null, null).with(SingletonBinding(generic<ImageRepositoryContract>(), ImageRepositoryBinding))
        // Provides the IncludeView list for the more-menu screen by running
        // EmptyIncludeViewsBinding on each retrieval.
        builder.Bind(generic<List<MoreMenuScreen.IncludeView>>(), null, null).with(ProviderBinding(IncludeViewListTypeRef(), EmptyIncludeViewsBinding))
        // The caller passes a Pair of the dashboard view and its Fragment. The factory builds a
        // new DashboardPresenter per call, so a second call returns a second presenter.
        builder.Bind(generic<DashboardContract.DashboardPresenter>(), null, null).with(FactoryBinding(generic<Pair<DashboardContract.DashboardView, Fragment>>(), generic<DashboardPresenter>(), DashboardPresenterFactory))
        // DashboardViewModel is a factory whose argument type comes from DashboardFragmentToken. A
        // ViewModel is made per call from that argument.
        builder.Bind(DashboardContractViewModelToken.provide(), null, null).with(FactoryBinding(DashboardFragmentToken.provide(), generic<DashboardViewModel>(), DashboardViewModelFactory))
        // The bound type and the created type both come from references named for analytics, and
        // the creator runs on every retrieval.
        builder.Bind(ClmAnalyticsType(), null, null).with(ProviderBinding(ClmAnalyticsTypeRef(), ClmAnalyticsProvider))
        // The more-menu presenter mirrors the dashboard shape and needs its view and Fragment
        // supplied together as a Pair.
        builder.Bind(generic<MenuContract.MenuMorePresenter>(), null, null).with(FactoryBinding(generic<Pair<MenuContract.MenuMoreView, Fragment>>(), generic<MenuMorePresenter>(), MenuMorePresenterFactory))
        // MoreMenuViewModel is built per call from an argument whose type is given by
        // MenuFragmentToken.
        builder.Bind(MenuMoreViewModelToken.provide(), null, null).with(FactoryBinding(MenuFragmentToken.provide(), generic<MoreMenuViewModel>(), MoreMenuViewModelFactory))
        // CommunicationModule requests resolve to the type described by
        // MockCommunicationModuleTypeRef, created anew on each retrieval.
        builder.Bind(generic<CommunicationModule>(), null, null).with(ProviderBinding(MockCommunicationModuleTypeRef(), MockCommunicationModuleProvider))
        // The Realm data configuration is built while invoke runs around
        // LocalPreferences::class.java, and the same object is returned each time.
        builder.Bind(generic<RealmDataConfiguration>(), null, null).with(InstanceBinding(generic<RealmDataConfiguration>(), RealmDataConfiguration(LocalPreferences::class.java)))
        // The colour container, font container and font cache are singletons, so each is created
        // once and every consumer sees the same contents.
        builder.Bind(ThemingUseCaseColorContainerType(), null, null).with(SingletonBinding(ColorContainerTypeReference(), ColorContainerProvider))
        builder.Bind(FontContainerTypeReference(), null, null).with(SingletonBinding(generic<CLMFontContainer>(), FontContainerProvider))
        builder.Bind(FontCacheTypeReference(), null, null).with(SingletonBinding(generic<CLMFontCache>(), FontCacheProvider))
        // The resources resolver is a provider, so ResourcesResolverProvider runs on every
        // request.
        builder.Bind(generic<CLMResourcesResolver>(), null, null).with(ProviderBinding(CLMResourcesResolverTypeRef(), ResourcesResolverProvider))
        // Each widget style container is keyed by CLMStyleContainer with its widget's Style type
        // as the type argument. Because generic keeps the full parameterised type, these entries
        // do not collide even though the raw type is the same.
        builder.Bind(generic<CLMStyleContainer<CLMButton.Style>>(), null, null).with(SingletonBinding(generic<CLMButtonStyles>(), ButtonStylesProvider))
        builder.Bind(generic<CLMStyleContainer<CLMCheckBox.CheckBoxStyle>>(), null, null).with(SingletonBinding(generic<CLMCheckBoxStyle>(), CLMCheckBoxStyleProvider))
        builder.Bind(generic<CLMStyleContainer<CLMDatePickerDialog.Style>>(), null, null).with(SingletonBinding(generic<CLMDatePickerDialogStyle>(), CLMDatePickerDialogStyleProvider))
        builder.Bind(generic<CLMStyleContainer<CLMProgressBar.Style>>(), null, null).with(SingletonBinding(generic<CLMProgressBarStyles>(), CLMProgressBarStylesProvider))
        builder.Bind(generic<CLMStyleContainer<CLMRadioButton.Style>>(), null, null).with(SingletonBinding(generic<CLMRadioButtonStyle>(), CLMRadioButtonStyleProvider))
        builder.Bind(generic<CLMStyleContainer<CLMRangeSeekbar.Style>>(), null, null).with(SingletonBinding(generic<CLMRangeSeekbarStyle>(), CLMRangeSeekbarStyleProvider))
        builder.Bind(generic<CLMStyleContainer<CLMCollapsingToolbar.Style>>(), null, null).with(SingletonBinding(generic<CLMCollapsingToolbarStyles>(), CollapsingToolbarStylesProvider))
        // Edit-text styles are keyed by the concrete CLMEditTextStyles class, not by a
        // CLMStyleContainer of a Style type. They must be requested under that class.
        builder.Bind(generic<CLMEditTextStyles>(), null, null).with(SingletonBinding(generic<CLMEditTextStyles>(), EditTextStylesProvider))
        builder.Bind(generic<CLMStyleContainer<CLMLabel.Style>>(), null, null).with(SingletonBinding(generic<CLMLabelStyles>(), LabelStylesProvider))
        builder.Bind(generic<CLMStyleContainer<CLMSpinner.Style>>(), null, null).with(SingletonBinding(generic<CLMSpinnerStyles>(), SpinnerStylesProvider))
        builder.Bind(generic<CLMStyleContainer<CLMSwitch.Style>>(), null, null).with(SingletonBinding(generic<CLMSwitchStyles>(), SwitchStylesProvider))
        builder.Bind(generic<CLMStyleContainer<CLMToolbarBig.Style>>(), null, null).with(SingletonBinding(generic<CLMToolbarBigStyles>(), ToolbarBigStylesProvider))
        builder.Bind(generic<CLMStyleContainer<CLMToolbar.Style>>(), null, null).with(SingletonBinding(generic<CLMToolbarStyles>(), ToolbarStylesProvider))
        // One ClmDateFormatter per container, shared by every caller.
        builder.Bind(generic<ClmDateFormatter>(), null, null).with(SingletonBinding(generic<ClmDateFormatter>(), ClmDateFormatterBinding))
        // ImageRenderer.Config is a singleton, so every renderer that retrieves it gets the same
        // configuration object.
        builder.Bind(generic<ImageRenderer.Config>(), null, null).with(SingletonBinding(generic<ImageRenderer.Config>(), ImageRendererConfigProvider))
        // ShortcutsHandler is a provider, so it is recreated on each retrieval.
        builder.Bind(generic<ShortcutsHandler>(), null, null).with(ProviderBinding(ShortcutsHandlerTypeRef(), ShortcutsHandlerProvider))
        // A new CLMUriHandler is built per call from the Context the caller passes.
        builder.Bind(generic<CLMUriHandler>(), null, null).with(FactoryBinding(generic<Context>(), generic<CLMUriHandler>(), CLMUriHandlerFactory))
        // Each retrieval of List<ShortcutData> runs ShortcutDataListProvider again.
        builder.Bind(generic<List<ShortcutData>>(), null, null).with(ProviderBinding(ShortcutDataListTypeRef(), ShortcutDataListProvider))
        // The menu View is a singleton, so the CLMMenuView created on first retrieval is returned
        // to every later caller for the container's lifetime.
        builder.Bind(generic<MenuContract.View>(), null, null).with(SingletonBinding(generic<CLMMenuView>(), CLMMenuViewProvider))
        // ImageRenderer has two factories, one taking a Fragment and one taking a Context. The
        // argument type the caller declares picks the entry. For example, factory<Fragment,
        // ImageRenderer>() reaches ClmImageRendererFactory, while a Context argument reaches
        // ContextImageRendererFactory.
        builder.Bind(generic<ImageRenderer>(), null, null).with(FactoryBinding(generic<Fragment>(), generic<ClmImageRenderer>(), ClmImageRendererFactory))
        // This argument-free MenuContract.Presenter is a singleton that all callers without an
        // argument share. It is distinct from the View-taking factory.
        builder.Bind(generic<MenuContract.Presenter>(), null, null).with(SingletonBinding(generic<MenuContract.Presenter>(), MenuPresenterProvider))
        builder.Bind(generic<ImageRenderer>(), null, null).with(FactoryBinding(generic<Context>(), generic<ClmImageRenderer>(), ContextImageRendererFactory))
        // The UI event handler and its resolver are factories keyed by the custom-view argument
        // types named in each entry, so a new object is built for each view passed in.
        builder.Bind(UiEventHandlerType(), null, null).with(FactoryBinding(CustomViewType(), generic<DefaultUiEventHandler>(), DefaultUiEventHandlerFactory))
        builder.Bind(DefaultUiEventHandlerResolverType(), null, null).with(FactoryBinding(DefaultUiEventHandlerCustomViewType(), generic<DefaultUiEventResolver>(), DefaultUiEventResolverFactory))
        // These two entries are registered under MockUiEventResolver.TAG. Only retrievals that
        // pass that tag reach them; an untagged request does not.
        builder.Bind(DashboardUiEventHandlerToken.provide(), MockUiEventResolver.TAG, null).with(ProviderBinding(DefaultUiEventHandlerTypeRef(), DefaultUiEventHandlerProvider))
        builder.Bind(DefaultUiEventHandlerProviderResolverType(), MockUiEventResolver.TAG, null).with(ProviderBinding(MockUiEventResolverTypeRef(), MockUiEventResolverProvider))
        // DashboardComponentController has an untagged entry and one tagged
        // MenuContract.MORE_MENU_HEADER. Both use DashboardComponentControllerFactory as creator
        // but declare different created-type references, and a caller chooses between them by tag.
        builder.Bind(generic<DashboardComponentContract.DashboardComponentController>(), null, null).with(ProviderBinding(DashboardComponentControllerTypeRef1(), DashboardComponentControllerFactory))
        // The list of dashboard component controllers is a provider, so
        // EmptyDashboardComponentsProvider runs on each retrieval.
        builder.Bind(generic<List<DashboardComponentContract.DashboardComponentController>>(), null, null).with(ProviderBinding(DashboardComponentControllerListTypeRef(), EmptyDashboardComponentsProvider))
        builder.Bind(generic<DashboardComponentContract.DashboardComponentController>(), MenuContract.MORE_MENU_HEADER, null).with(ProviderBinding(DashboardComponentControllerTypeRef2(), DashboardComponentControllerFactory))
        // CurrencyUseCase is created anew each time through CurrencyUseCaseFactory.
        builder.Bind(generic<CurrencyContract.CurrencyUseCase>(), null, null).with(ProviderBinding(CurrencyUseCaseTypeRef(), CurrencyUseCaseFactory))
        // The search presenter's factory argument is a Triple of view, Fragment and String, so all
        // three must be supplied together. The result presenter two entries below takes the same
        // shape with its own view type.
        builder.Bind(generic<SearchContract.SearchPresenter>(), null, null).with(FactoryBinding(generic<Triple<SearchContract.SearchView, Fragment, String>>(), generic<SearchPresenter>(), SearchPresenterFactory))
        // Each search ViewModel is built per call from an argument of the FragmentType reference.
        builder.Bind(generic<SearchContract.SearchViewModel>(), null, null).with(FactoryBinding(FragmentType(), generic<SearchViewModel>(), SearchViewModelFactory))
        builder.Bind(generic<SearchContract.SearchResultPresenter>(), null, null).with(FactoryBinding(generic<Triple<SearchContract.SearchResultView, Fragment, String>>(), generic<SearchResultPresenter>(), SearchResultPresenterFactory))
        builder.Bind(generic<SearchContract.SearchResultViewModel>(), null, null).with(FactoryBinding(FragmentTypeRef(), generic<SearchResultViewModel>(), SearchResultViewModelFactory))
        // The search use case and repository are providers, so neither is shared between callers.
        builder.Bind(generic<SearchContract.SearchUseCase>(), null, null).with(ProviderBinding(SearchUseCaseTypeRef(), SearchUseCaseFactory))
        builder.Bind(generic<SearchContract.SearchRepository>(), null, null).with(ProviderBinding(SearchRepositoryTypeRef(), SearchRepositoryBinding))
        // The ColorPaletteHandler singleton and the set entry are separate keys. The set member is
        // a singleton of ModelHandler<ColorPalette> made by ColorPaletteModelHandlerLookup, so the
        // set keeps one retained instance for it.
        builder.Bind(ColorPaletteModelHandlerTypeReference(), null, null).with(SingletonBinding(generic<ColorPaletteHandler>(), ColorPaletteHandlerBinding))
        builder.Bind(ModelAdapterFirstBindingType(), null, null).InSet(generic<Set<ModelAdapter>>()).with(SingletonBinding(generic<ModelHandler<ColorPalette>>(), ColorPaletteModelHandlerLookup))
        // Each handler type from here to the image handler is bound as a singleton. The matching
        // set member after it is a provider, so its lookup runs again every time Set<ModelAdapter>
        // is retrieved.
        builder.Bind(AddressModelHandlerTypeReference(), null, null).with(SingletonBinding(generic<AddressModelHandler>(), AddressModelHandlerBinding))
        builder.Bind(ModelAdapterSecondBindingType(), null, null).InSet(generic<Set<ModelAdapter>>()).with(ProviderBinding(AddressModelHandlerTypeRef(), AddressModelHandlerLookup))
        builder.Bind(AttributeModelHandlerTypeReference(), null, null).with(SingletonBinding(generic<AttributeModelHandler>(), AttributeModelHandlerBinding))
        builder.Bind(ModelAdapterThirdBindingType(), null, null).InSet(generic<Set<ModelAdapter>>()).with(ProviderBinding(AttributeModelHandlerTypeRef(), AttributeModelHandlerLookup))
        builder.Bind(PermissionsModelHandlerBindingType(), null, null).with(SingletonBinding(generic<PermissionsModelHandler>(), PermissionsModelHandlerBinding))
        builder.Bind(ModelAdapterFourthBindingType(), null, null).InSet(generic<Set<ModelAdapter>>()).with(ProviderBinding(PermissionsModelHandlerTypeRef(), PermissionsModelHandlerLookup))
        builder.Bind(AuthenticationDataModelHandlerBindingType(), null, null).with(SingletonBinding(generic<AuthenticationDataModelHandler>(), AuthenticationDataModelHandlerBinding))
        builder.Bind(ModelAdapterFifthBindingType(), null, null).InSet(generic<Set<ModelAdapter>>()).with(ProviderBinding(AuthenticationDataModelHandlerTypeRef(), ModelHandlerAuthenticationDataProvider))
        builder.Bind(ParameterModelHandlerBindingType(), null, null).with(SingletonBinding(generic<ParameterModelHandler>(), ParameterModelHandlerBinding))
        // Several set members share the bound type generic<ModelAdapter>(). InSet adds each one as
        // an element of the set rather than as a standalone key, so they do not clash.
        builder.Bind(generic<ModelAdapter>(), null, null).InSet(generic<Set<ModelAdapter>>()).with(ProviderBinding(ParameterModelHandlerTypeRef(), ModelHandlerParameterProvider))
        builder.Bind(ProgramModelHandlerBindingType(), null, null).with(SingletonBinding(generic<ProgramModelHandler>(), ProgramModelHandlerBinding))
        builder.Bind(generic<ModelAdapter>(), null, null).InSet(generic<Set<ModelAdapter>>()).with(ProviderBinding(ProgramModelHandlerTypeRef(), ModelHandlerProgramProvider))
        // ProgramConfiguration is one object made while invoke runs and returned unchanged to
        // every consumer.
        builder.Bind(ProgramConfigurationBindingType(), null, null).with(InstanceBinding(ProgramConfigurationTypeRef(), ProgramConfiguration("", "")))
        builder.Bind(ImageModelHandlerBindingType(), null, null).with(SingletonBinding(generic<ImageModelHandler>(), ImageModelHandlerBinding))
        builder.Bind(generic<ModelAdapter>(), null, null).InSet(generic<Set<ModelAdapter>>()).with(ProviderBinding(ImageModelHandlerTypeRef(), ModelHandlerImageProvider))
        // The predicate factory and the view-to-database predicate mapper are providers, created
        // anew on each request.
        builder.Bind(PredicateFactoryBindingType(), null, null).with(ProviderBinding(RealmPredicateFactoryTypeRef(), RealmPredicateFactoryProvider))
        builder.Bind(CLMMapperPredicateViewToDataBaseBindingType(), null, null).with(ProviderBinding(CLMMapperPredicateViewToDataBaseTypeRef(), CLMMapperPredicateViewToDataBaseProvider))
        // The filter presenter needs the filter view and its Fragment as a Pair and is built per
        // call.
        builder.Bind(FilterPresenterBindingType(), null, null).with(FactoryBinding(generic<Pair<FilterContract.FilterView, Fragment>>(), generic<FilterPresenter>(), FilterPresenterFactory))
        // The filter ViewModel is made per call from an argument of the FragmentTypeRef1
        // reference.
        builder.Bind(FilterViewModelBindingType(), null, null).with(FactoryBinding(FragmentTypeRef1(), FilterViewModelTypeRef(), FilterViewModelFactory))
        // Filter provider, time-left formatter and permissions are providers whose creators run on
        // every retrieval.
        builder.Bind(FilterProviderBindingType(), null, null).with(ProviderBinding(DefaultFilterProviderTypeRef(), DefaultFilterProviderProvider))
        builder.Bind(TimeLeftFormatterBindingType(), null, null).with(ProviderBinding(TimeLeftFormatterImplTypeRef(), TimeLeftFormatterProvider))
        builder.Bind(PermissionsBindingType(), null, null).with(ProviderBinding(PermissionsImplTypeRef(), PermissionsProvider))
        // This entry is tagged DEFAULT_LANGUAGE, so a consumer must ask for this String pair with
        // that exact tag. DefaultLanguageProvider supplies a value on each retrieval.
        builder.Bind(StringPairBindingType(), "DEFAULT_LANGUAGE", null).with(ProviderBinding(StringPairTypeRef(), DefaultLanguageProvider))
        // Declares the set of Glide model-loader factories with Any model and InputStream data.
        // Unlike the ModelAdapter set, no element is added to it in this method.
        builder.bind(null, null).from(SetBinding(generic<GlideModelLoaderFactory<Any, InputStream>>(), generic<Set<GlideModelLoaderFactory<Any, InputStream>>>()))
        // The placeholder-guest ViewModel takes the same argument type as the dashboard ViewModel,
        // given by DashboardFragmentToken. Its presenter on the next entry takes a view and
        // Fragment pair.
        builder.Bind(generic<PlaceHolderGuestContract.PlaceHolderGuestViewModel>(), null, null).with(FactoryBinding(DashboardFragmentToken.provide(), PlaceHolderGuestViewModelTypeRef(), PlaceHolderGuestViewModelFactory))
        builder.Bind(generic<PlaceHolderGuestContract.PlaceHolderGuestPresenter>(), null, null).with(FactoryBinding(PlaceHolderGuestViewFragmentPairTypeRef(), PlaceHolderGuestPresenterTypeRef(), PlaceHolderGuestPresenterFactory))
        // The status-dialog ViewModel and presenter follow the same per-call factory pattern,
        // keyed by their own fragment and pair argument references.
        builder.Bind(generic<StatusDialogContract.StatusDialogViewModel>(), null, null).with(FactoryBinding(FragmentTypeRef2(), StatusDialogViewModelTypeRef(), StatusDialogViewModelFactory))
        builder.Bind(generic<StatusDialogContract.StatusDialogPresenter>(), null, null).with(FactoryBinding(StatusDialogViewFragmentPairTypeRef(), StatusDialogPresenterTypeRef(), StatusDialogPresenterFactory))
        // CommentModelHandler is bound as a singleton on its own key. The set entry that follows
        // contributes a singleton ModelHandler<Comment> made by CommentModelHandlerProvider.
        builder.Bind(CommentModelHandlerTypeRef(), null, null).with(SingletonBinding(generic<CommentModelHandler>(), NewCommentModelHandlerProvider))
        builder.Bind(generic<ModelAdapter>(), null, null).InSet(generic<Set<ModelAdapter>>()).with(SingletonBinding(generic<ModelHandler<Comment>>(), CommentModelHandlerProvider))
        // This entry is tagged POINT_TYPES, so a List<String> request without that tag does not
        // reach DictionaryPointTypesProvider.
        builder.Bind(generic<List<String>>(), "POINT_TYPES", null).with(ProviderBinding(StringListTypeRef(), DictionaryPointTypesProvider))
        // Registers an Int constant tagged filterSearchVisibleFrom. Constants are keyed by tag and
        // type, so the value must be retrieved as Int with that tag; asking for Long does not
        // match.
        builder.constant("filterSearchVisibleFrom").With(generic<Int>(), 6)
        // One OtpManager per container, created on first retrieval.
        builder.Bind(OtpManagerTypeRef(), null, null).with(SingletonBinding(generic<OtpManager>(), OtpManagerProvider))
        // The OTP use case is a provider, so each retrieval runs OtpUseCaseProvider again.
        builder.Bind(generic<OtpContract.OtpUseCase>(), null, null).with(ProviderBinding(OtpUseCaseTypeRef(), OtpUseCaseProvider))
        // The OTP presenter is built per call from the view and Fragment pair described by
        // OtpViewFragmentPairTypeRef.
        builder.Bind(generic<OtpPresenterContract.OtpPresenter>(), null, null).with(FactoryBinding(OtpViewFragmentPairTypeRef(), OtpPresenterTypeRef(), OtpPresenterFactory))
        // The OTP ViewModel is made per call from an argument of the FragmentTypeRef3 reference.
        builder.Bind(OtpViewModelTypeRef(), null, null).with(FactoryBinding(FragmentTypeRef3(), OtpViewModelTypeRef1(), OtpViewModelFactory))
        // The SMS verification code provider is recreated on each retrieval.
        builder.Bind(SmsVerificationCodeProviderTypeRef(), null, null).with(ProviderBinding(SmsVerificationCodeProviderImplTypeRef(), SmsVerificationCodeProviderImplProvider))
        // This Regex is tagged OtpPresenterContract.OTP_SMS_REGEX, so untagged Regex requests do
        // not reach it. As a provider, VerificationCodeRegexProvider runs on each retrieval.
        builder.Bind(generic<Regex>(), OtpPresenterContract.OTP_SMS_REGEX, null).with(ProviderBinding(RegexTypeRef(), VerificationCodeRegexProvider))
    }
}
