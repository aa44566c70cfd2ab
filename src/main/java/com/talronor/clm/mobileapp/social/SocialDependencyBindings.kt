/*
 * Registers the social sign-in dependencies on a Kodein builder: the use case and repository as
 * providers, the Retrofit remote service as a singleton, and tagged per-domain streams. Each
 * login, connect and enroll binding resolves a new SocialUseCase, which in turn resolves a new
 * repository, and asks it for the stream of one domain constant. Disconnect bindings hand out
 * already completed Completables from the four disconnect objects. Retrofit, LocalRepository and
 * the use case's other inputs must also be bound in the same Kodein, or retrieval of these
 * bindings fails.
 */
package com.talronor.clm.mobileapp.social

import com.talronor.clm.mobileapp.social.data.SocialRemoteRepository
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.presentation.SocialResultContract
import com.talronor.clm.mobileapp.core.presentation.SocialResultContract.Companion.ALL_SOCIAL
import com.talronor.clm.mobileapp.core.presentation.SocialResultContract.Companion.APPLE_CONNECT
import com.talronor.clm.mobileapp.core.presentation.SocialResultContract.Companion.APPLE_DOMAIN
import com.talronor.clm.mobileapp.core.presentation.SocialResultContract.Companion.APPLE_ENROLL
import com.talronor.clm.mobileapp.core.presentation.SocialResultContract.Companion.APPLE_LOGIN
import com.talronor.clm.mobileapp.core.presentation.SocialResultContract.Companion.FACEBOOK_CONNECT
import com.talronor.clm.mobileapp.core.presentation.SocialResultContract.Companion.FACEBOOK_DOMAIN
import com.talronor.clm.mobileapp.core.presentation.SocialResultContract.Companion.FACEBOOK_ENROLL
import com.talronor.clm.mobileapp.core.presentation.SocialResultContract.Companion.FACEBOOK_LOGIN
import com.talronor.clm.mobileapp.core.presentation.SocialResultContract.Companion.GOOGLE_CONNECT
import com.talronor.clm.mobileapp.core.presentation.SocialResultContract.Companion.GOOGLE_DOMAIN
import com.talronor.clm.mobileapp.core.presentation.SocialResultContract.Companion.GOOGLE_ENROLL
import com.talronor.clm.mobileapp.core.presentation.SocialResultContract.Companion.GOOGLE_LOGIN
import com.talronor.clm.mobileapp.core.presentation.SocialResultContract.Companion.TWITTER_CONNECT
import com.talronor.clm.mobileapp.core.presentation.SocialResultContract.Companion.TWITTER_DOMAIN
import com.talronor.clm.mobileapp.core.presentation.SocialResultContract.Companion.TWITTER_ENROLL
import com.talronor.clm.mobileapp.core.presentation.SocialResultContract.Companion.TWITTER_LOGIN
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import retrofit2.Retrofit

/**
 * Object implemented kodein Builder to implements Social DI
 */
object SocialDependencyBindings: (Kodein.Builder) -> Unit {

    /**
     * Adds every social binding to the given builder; each passes overrides = null, so binding an
     * already bound type and tag pair again follows the builder's default override rule.
     */
    override fun invoke(builder: Kodein.Builder) {
        // Inside with, the bind calls and instance() lookups in the provider lambdas target this
        // builder's container.
        with(builder) {
            // Provider bindings run their factory on every retrieval, so each consumer gets a new
            // SocialUseCase.
            // Provider bindings run their factory on every retrieval, so each consumer gets a new
            // SocialUseCase.
            bind<SocialContract.SocialUseCase>(tag = null, overrides = null) with provider(SocialUseCaseProvider)
            // Each retrieval builds a new SocialRepository, so every SocialUseCase from the
            // binding above gets its own repository.
            bind<SocialContract.SocialRepository>(tag = null, overrides = null) with provider(SocialRepositoryProvider)
            // Created on first retrieval and shared afterwards; Retrofit is resolved only at that
            // moment, so it need not be built earlier.
            bind<SocialRemoteRepository>(tag = null, overrides = null) with singleton {
                // Retrofit's create returns an implementation of the interface built from its
                // annotations.
                instance<Retrofit>().create(SocialRemoteRepository::class.java)
            }

            // Tagged bindings are found only with the same tag; an untagged lookup of these types
            // does not match. Each builds the use case's stream for one social domain, unsubscribed.
            bind<Maybe<Any>>(tag = GOOGLE_LOGIN, overrides = null) with provider { instance<SocialContract.SocialUseCase>().login(GOOGLE_DOMAIN, null) }
            // Like the login binding just above, which passes null as login's second argument,
            // this resolves a fresh use case on each retrieval and returns its stream
            // unsubscribed.
            bind<Maybe<Any>>(tag = GOOGLE_CONNECT, overrides = null) with provider { instance<SocialContract.SocialUseCase>().connectWithSocial(GOOGLE_DOMAIN) }
            // Disconnect tags are plain string literals, not SocialResultContract constants, so
            // lookups must use exactly this string; the bound object returns
            // Completable.complete(), so subscribers see completion at once.
            bind<Completable>(tag = "googleDisconnect", overrides = null) with provider(GoogleDisconnectProvider)

            // The Google login, connect and disconnect trio repeats for Twitter with
            // TWITTER_DOMAIN.
            bind<Maybe<Any>>(tag = TWITTER_LOGIN, overrides = null) with provider { instance<SocialContract.SocialUseCase>().login(TWITTER_DOMAIN, null) }
            bind<Maybe<Any>>(tag = TWITTER_CONNECT, overrides = null) with provider { instance<SocialContract.SocialUseCase>().connectWithSocial(TWITTER_DOMAIN) }
            // Also completes immediately, with no work done.
            bind<Completable>(tag = "twitterDisconnect", overrides = null) with provider(TwitterDisconnectProvider)
            // Register streams are bound under "Enroll" tags, so callers must use that tag
            // string.
            bind<Maybe<SocialResultContract.SocialEnrollResult>>(tag = GOOGLE_ENROLL, overrides = null) with provider { instance<SocialContract.SocialUseCase>().enroll(GOOGLE_DOMAIN) }
            // Enroll streams are typed Maybe<SocialEnrollResult>, so a lookup as Maybe<Any> with
            // this tag does not find them.
            bind<Maybe<SocialResultContract.SocialEnrollResult>>(tag = TWITTER_ENROLL, overrides = null) with provider { instance<SocialContract.SocialUseCase>().enroll(TWITTER_DOMAIN) }

            // Facebook gets the same login, connect, disconnect and enroll set as the other
            // domains.
            bind<Maybe<Any>>(tag = FACEBOOK_LOGIN, overrides = null) with provider { instance<SocialContract.SocialUseCase>().login(FACEBOOK_DOMAIN, null) }
            bind<Maybe<Any>>(tag = FACEBOOK_CONNECT, overrides = null) with provider { instance<SocialContract.SocialUseCase>().connectWithSocial(FACEBOOK_DOMAIN) }
            bind<Completable>(tag = "facebookDisconnect", overrides = null) with provider(FacebookDisconnectProvider)
            bind<Maybe<SocialResultContract.SocialEnrollResult>>(tag = FACEBOOK_ENROLL, overrides = null) with provider { instance<SocialContract.SocialUseCase>().enroll(FACEBOOK_DOMAIN) }

            // Apple gets the same four bindings, keyed by the APPLE_ tags and APPLE_DOMAIN.
            bind<Maybe<Any>>(tag = APPLE_LOGIN, overrides = null) with provider { instance<SocialContract.SocialUseCase>().login(APPLE_DOMAIN, null) }
            bind<Maybe<Any>>(tag = APPLE_CONNECT, overrides = null) with provider { instance<SocialContract.SocialUseCase>().connectWithSocial(APPLE_DOMAIN) }
            bind<Completable>(tag = "appleDisconnect", overrides = null) with provider(AppleDisconnectProvider)
            bind<Maybe<SocialResultContract.SocialEnrollResult>>(tag = APPLE_ENROLL, overrides = null) with provider { instance<SocialContract.SocialUseCase>().enroll(APPLE_DOMAIN) }

            // The social domain the stored user logged in with, if any.
            bind<Single<List<String>>>(tag = ALL_SOCIAL, overrides = null) with provider {
                // LocalRepository is resolved each time this provider runs, but the stored details
                // are read only when the Single is subscribed.
                val localRepository = instance<Architecture.LocalRepository>()
                // Yields at most one entry: no stored details or a null domain gives an empty
                // list, an empty string is filtered to an empty list too, and a domain "abc" gives
                // listOf("abc"); an exception thrown by get reaches subscribers as onError.
                Single.fromCallable { listOfNotNull(localRepository.get(UserLoginDetails::class.java)?.socialDomain?.takeIf { it.isNotEmpty() }) }
            }

        }
    }

}
