package com.talronor.clm.mobileapp.social

import com.talronor.clm.mobileapp.social.data.SocialRemoteRepository
import com.talronor.clm.mobileapp.social.data.SocialRepository
import com.talronor.clm.mobileapp.social.domain.SocialUseCase
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton
import io.reactivex.Completable

/**
 * Object implemented kodein Builder to implements Social DI
 */
object SocialDependencyBindings: (Kodein.Builder) -> Unit {

    /**
     * Each binding is keyed by type plus tag, so every lookup must repeat the exact tag used here.
     */
    override fun invoke(builder: Kodein.Builder) {
        with(builder) {
            // Provider bindings run their factory on every retrieval, so each consumer gets a new
            // SocialUseCase.
            bind<SocialUseCase>(tag = null, overrides = null) with provider(SocialUseCaseProvider)
            bind<SocialRepository>(tag = null, overrides = null) with provider(SocialRepositoryProvider)
            // Singleton is built on first request and then shared by the whole container, so one
            // SocialRemoteRepository backs every SocialRepository.
            bind<SocialRemoteRepository>(tag = null, overrides = null) with singleton {
                SocialRemoteRepository(
                        instance<RemoteSocialRepository>(),
                        instance<SocialConverter>())
            }

            // Each instance() resolves by the type of the matching constructor parameter, so
            // changing those parameter types changes which bindings fill them.
            bind<SocialUseCase.Builder>(tag = null, overrides = null) with provider {
                SocialUseCase.Builder(
                        instance(),
                        instance(),
                        instance(),
                        instance(),
                        instance(),
                        instance(),
                        instance())
            }

            // Tagged bindings are found only with the same tag; an untagged lookup of this builder
            // type does not match.
            bind<SocialUseCase.GoogleLoginBuilder>(tag = "googleLogin", overrides = null) with provider { SocialUseCase.GoogleLoginBuilder(
                    instance(),
                    instance()) }
            bind<SocialUseCase.GoogleConnectBuilder>(tag = "googleConnect", overrides = null) with provider { SocialUseCase.GoogleConnectBuilder(
                    instance(),
                    instance()) }
            // The four Completable bindings share one type and differ only by tag, so dropping a
            // tag makes them collide.
            bind<Completable>(tag = "googleDisconnect", overrides = null) with provider(GoogleDisconnectProvider)

            bind<SocialUseCase.TwitterLoginBuilder>(tag = "twitterLogin", overrides = null) with provider { SocialUseCase.TwitterLoginBuilder(
                    instance(),
                    instance()) }
            bind<SocialUseCase.TwitterConnectBuilder>(tag = "twitterConnect", overrides = null) with provider { SocialUseCase.TwitterConnectBuilder(
                    instance(),
                    instance()) }
            bind<Completable>(tag = "twitterDisconnect", overrides = null) with provider(TwitterDisconnectProvider)
            // Register builders are bound under "Enroll" tags, so callers must use that tag
            // string.
            bind<SocialUseCase.GoogleRegisterBuilder>(tag = "googleEnroll", overrides = null) with provider { SocialUseCase.GoogleRegisterBuilder(
                    instance(), instance()) }
            bind<SocialUseCase.TwitterRegisterBuilder>(tag = "twitterEnroll", overrides = null) with provider { SocialUseCase.TwitterRegisterBuilder(
                    instance(), instance()) }

            bind<SocialUseCase.FacebookLoginBuilder>(tag = "facebookLogin", overrides = null) with provider { SocialUseCase.FacebookLoginBuilder(
                    instance(),
                    instance()) }
            bind<SocialUseCase.FacebookConnectBuilder>(tag = "facebookConnect", overrides = null) with provider { SocialUseCase.FacebookConnectBuilder(
                    instance(),
                    instance()) }
            bind<Completable>(tag = "facebookDisconnect", overrides = null) with provider(FacebookDisconnectProvider)
            bind<SocialUseCase.FacebookRegisterBuilder>(tag = "facebookEnroll", overrides = null) with provider { SocialUseCase.FacebookRegisterBuilder(
                    instance(), instance()) }

            bind<SocialUseCase.AppleLoginBuilder>(tag = "appleLogin", overrides = null) with provider { SocialUseCase.AppleLoginBuilder(
                    instance(),
                    instance()) }
            bind<SocialUseCase.AppleConnectBuilder>(tag = "appleConnect", overrides = null) with provider { SocialUseCase.AppleConnectBuilder(
                    instance(),
                    instance()) }
            bind<Completable>(tag = "appleDisconnect", overrides = null) with provider(AppleDisconnectProvider)
            bind<SocialUseCase.AppleRegisterBuilder>(tag = "appleEnroll", overrides = null) with provider { SocialUseCase.AppleRegisterBuilder(
                    instance(), instance()) }

            bind<SocialUseCase.AllSocialBuilder>(tag = "allSocial", overrides = null) with provider { SocialUseCase.AllSocialBuilder(
                    instance(),
                    instance()) }

        }
    }

}
