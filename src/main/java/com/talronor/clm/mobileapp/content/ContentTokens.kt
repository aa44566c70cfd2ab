/*
 * Holds Kodein type tokens for the survey screens and the shared core types they use. Each class
 * subclasses TypeReference, which keeps its generic argument at runtime, so a lookup can name a
 * full type, such as a Pair of view and fragment, that a class literal would erase. Kodein keys on
 * the captured type, not on the token class, so tokens with the same argument are interchangeable.
 */
package com.talronor.clm.mobileapp.content

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference
import com.talronor.clm.mobileapp.content.survey.data.RestSurveyRepository
import com.talronor.clm.mobileapp.content.survey.data.SurveyRepository
import com.talronor.clm.mobileapp.content.survey.domain.SurveyUseCase
import com.talronor.clm.mobileapp.content.survey.presentation.SurveyDetailsPresenter
import com.talronor.clm.mobileapp.content.survey.presentation.SurveyDetailsViewModel
import com.talronor.clm.mobileapp.content.survey.presentation.SurveyListPresenter
import com.talronor.clm.mobileapp.content.survey.presentation.SurveyListViewModel
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter

// Kodein type tokens of the content module's bindings and lookups.
class BindToken1 : TypeReference<ContentContract.SurveyListPresenter>()
/**
 * Both type arguments are kept, so this token matches only Pair<SurveyListView, Fragment> and no
 * other Pair.
 */
class FactoryToken1 : TypeReference<Pair<ContentContract.SurveyListView, Fragment>>()
class FactoryToken2 : TypeReference<SurveyListPresenter>()
class BindToken2 : TypeReference<ContentContract.SurveyListViewModel>()
/**
 * FactoryToken3, FactoryToken7 and ViewModelWithToken all capture Fragment, so each names the same
 * type.
 */
class FactoryToken3 : TypeReference<Fragment>()
class FactoryToken4 : TypeReference<SurveyListViewModel>()
class BindToken3 : TypeReference<ContentContract.SurveyUseCase>()
class ProviderToken1 : TypeReference<SurveyUseCase>()
class BindToken4 : TypeReference<ContentContract.SurveyRepository>()
class ProviderToken2 : TypeReference<SurveyRepository>()
/**
 * BindToken5, ProviderToken3 and RestSurveyRepositoryToken all capture RestSurveyRepository.
 */
class BindToken5 : TypeReference<RestSurveyRepository>()
class ProviderToken3 : TypeReference<RestSurveyRepository>()
class BindToken6 : TypeReference<ContentContract.SurveyDetailsPresenter>()
class FactoryToken5 : TypeReference<Pair<ContentContract.SurveyDetailsView, Fragment>>()
class FactoryToken6 : TypeReference<SurveyDetailsPresenter>()
class BindToken7 : TypeReference<ContentContract.SurveyDetailsViewModel>()
class FactoryToken7 : TypeReference<Fragment>()
class FactoryToken8 : TypeReference<SurveyDetailsViewModel>()
class SingletonToken1 : TypeReference<ClmDateFormatter>()
class RouterToken : TypeReference<Architecture.Router>()
/**
 * The navigator's type argument is captured too, so a navigator of another screen type does not
 * match.
 */
class NavigatorToken : TypeReference<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>()
class ViewModelWithToken : TypeReference<Fragment>()
class CustomViewWithToken : TypeReference<Architecture.CustomView>()
class UiEventHandlerToken : TypeReference<Architecture.UiEventHandler>()
class LocalRepositoryToken : TypeReference<Architecture.LocalRepository>()
class RestSurveyRepositoryToken : TypeReference<RestSurveyRepository>()
class TokenRepositoryToken : TypeReference<Architecture.TokenRepository>()
