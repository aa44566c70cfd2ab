/*
 * Wires the household feature into a Kodein container. The REST interface is built from a Retrofit
 * instance, the three model handlers join a shared set of ModelAdapter, and the repository and use
 * case are singletons. Each screen has two factory bindings. The view-model factory takes a
 * Fragment. The presenter factory takes a Pair of the screen's view and its fragment, and resolves
 * the view model back through that fragment. It also resolves a helper keyed by the same view as
 * an Architecture.CustomView. A presenter can only be built once its view and its fragment both
 * exist.
 */
package com.talronor.clm.mobileapp.household

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.ModelAdapter
import com.talronor.clm.mobileapp.household.data.HouseholdRemoteRepository
import com.talronor.clm.mobileapp.household.data.HouseholdRepository
import com.talronor.clm.mobileapp.household.data.mapper.HouseholdAccountHandler
import com.talronor.clm.mobileapp.household.data.mapper.HouseholdCustomerHandler
import com.talronor.clm.mobileapp.household.data.mapper.HouseholdInvitationDetailsHandler
import com.talronor.clm.mobileapp.household.domain.HouseholdUseCase
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.household.presentation.FamilyListPresenter
import com.talronor.clm.mobileapp.household.presentation.FamilyListViewModel
import com.talronor.clm.mobileapp.household.presentation.list.member.MemberListPresenter
import com.talronor.clm.mobileapp.household.presentation.list.member.MemberListViewModel
import com.talronor.clm.mobileapp.household.presentation.list.invite.InviteListMemberPresenter
import com.talronor.clm.mobileapp.household.presentation.list.invite.InviteListMemberViewModel
import com.talronor.clm.mobileapp.household.presentation.details.member.MemberDetailsPresenter
import com.talronor.clm.mobileapp.household.presentation.details.member.MemberDetailsViewModel
import com.talronor.clm.mobileapp.household.presentation.details.member.leave.LeaveFamilyPresenter
import com.talronor.clm.mobileapp.household.presentation.details.member.leave.LeaveFamilyViewModel
import com.talronor.clm.mobileapp.household.presentation.details.invite.member.InviteMemberPresenter
import com.talronor.clm.mobileapp.household.presentation.details.invite.member.InviteMemberViewModel
import com.talronor.clm.mobileapp.household.presentation.details.invite.received.ReceivedInvitationDetailsPresenter
import com.talronor.clm.mobileapp.household.presentation.details.invite.received.ReceivedInvitationDetailsViewModel
import com.talronor.clm.mobileapp.household.presentation.details.invite.sent.SentInvitationDetailsPresenter
import com.talronor.clm.mobileapp.household.presentation.details.invite.sent.SentInvitationDetailsViewModel
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.inSet
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton
import com.github.salomonbrys.kodein.with
import retrofit2.Retrofit

/**
 * A plain value, so it only has an effect when imported into a Kodein container together with the
 * modules that bind Retrofit and the other constructor dependencies.
 */
val householdDependency = Kodein.Module {

    // The REST API and the model handlers Moshi and the local store map the household types with.
    bind<HouseholdRemoteRepository>() with provider { instance<Retrofit>().create(HouseholdRemoteRepository::class.java) }
    // Each inSet line adds one element to the set of ModelAdapter. Being a provider, it builds a
    // new handler every time that set is retrieved.
    bind<ModelAdapter>().inSet() with provider { HouseholdAccountHandler() }
    bind<ModelAdapter>().inSet() with provider { HouseholdCustomerHandler() }
    bind<ModelAdapter>().inSet() with provider { HouseholdInvitationDetailsHandler() }
    // instance() is resolved from the whole container, so the constructor's dependencies must be
    // bound in some module loaded with this one.
    bind<HouseholdContract.HouseholdRepository>() with singleton { HouseholdRepository(instance(), instance(), instance()) }

    // The six constructor arguments are resolved by parameter type. Being a singleton, one use
    // case is shared by every presenter created from the same container.
    bind<HouseholdContract.HouseholdUseCase>() with singleton { HouseholdUseCase(instance(), instance(), instance(), instance(), instance(), instance()) }

    // A provider, so each retrieval constructs a new view model. The use case passed in is still
    // the shared singleton.
    bind<FamilyListViewModel>() with provider { FamilyListViewModel(instance()) }

    bind<MemberListViewModel>() with provider { MemberListViewModel(instance()) }

    // Factory keyed on the Fragment argument, so the view model obtained depends on which fragment
    // is passed in.
    bind<HouseholdContract.FamilyListViewModel>() with factory { fragment: Fragment ->
        fragment.viewModelOf(FamilyListViewModel::class.java) }

    // The first element of the Pair is both the presenter's view and the argument for the
    // CustomView lookup. That forces the view contract to be an Architecture.CustomView. The
    // explicit type picks the factory bound for CustomView rather than one for the concrete view
    // type.
    bind<HouseholdContract.FamilyListPresenter>() with factory { dependency: Pair<HouseholdContract.FamilyListView, Fragment> ->
        FamilyListPresenter(dependency.first, instance(), with(dependency.second).instance(),
            with<Architecture.CustomView>(dependency.first).instance())
    }

    bind<HouseholdContract.MemberListViewModel>() with factory { fragment: Fragment ->
        fragment.viewModelOf(MemberListViewModel::class.java) }

    // Same as the family list, plus a fifth dependency resolved by type from the container.
    bind<HouseholdContract.MemberListPresenter>() with factory { dependency: Pair<HouseholdContract.MemberListView, Fragment> ->
        MemberListPresenter(dependency.first, instance(), with(dependency.second).instance(),
            with<Architecture.CustomView>(dependency.first).instance(), instance())
    }

    // Uses no screen argument, so no object id is read here.
    bind<HouseholdContract.InviteListMemberViewModel>() with factory { fragment: Fragment ->
        fragment.viewModelOf(InviteListMemberViewModel::class.java) }

    // Same five-argument shape as the member list presenter.
    bind<HouseholdContract.InviteListMemberPresenter>() with factory { dependency: Pair<HouseholdContract.InviteListMemberView, Fragment> ->
        InviteListMemberPresenter(dependency.first, instance(), with(dependency.second).instance(),
            with<Architecture.CustomView>(dependency.first).instance(), instance())
    }

    // Both missing arguments and a missing OBJECT_ID key give 0. Bundle.getLong returns 0 for an
    // absent key, so a fragment opened without an id asks for id 0.
    bind<HouseholdContract.MemberDetailsViewModel>() with factory { fragment: Fragment ->
        val id = fragment.arguments?.getLong(BaseFragment.OBJECT_ID) ?: 0L
        // The id is passed into viewModelOf along with the class, so this view model depends on
        // the id read above.
        fragment.viewModelOf(MemberDetailsViewModel::class.java, id) }

    // Same four-argument shape. The view model comes from the factory above, so it gets the id
    // from this fragment's arguments.
    bind<HouseholdContract.MemberDetailsPresenter>() with factory { dependency: Pair<HouseholdContract.MemberDetailsView, Fragment> ->
        MemberDetailsPresenter(dependency.first, instance(), with(dependency.second).instance(),
            with<Architecture.CustomView>(dependency.first).instance()) }

    // Reads the id the same way as member details, with the same fallback to 0.
    bind<HouseholdContract.LeaveFamilyViewModel>() with factory { fragment: Fragment ->
        val id = fragment.arguments?.getLong(BaseFragment.OBJECT_ID) ?: 0L
        fragment.viewModelOf(LeaveFamilyViewModel::class.java, id) }

    // Four arguments, with the view model resolved through the fragment in the Pair.
    bind<HouseholdContract.LeaveFamilyPresenter>() with factory { dependency: Pair<HouseholdContract.LeaveFamilyView, Fragment> ->
        LeaveFamilyPresenter(dependency.first, instance(), with(dependency.second).instance(),
            with<Architecture.CustomView>(dependency.first).instance()) }

    // No id is read, unlike the details screens.
    bind<HouseholdContract.InviteMemberViewModel>() with factory { fragment: Fragment ->
        fragment.viewModelOf(InviteMemberViewModel::class.java) }

    // Same four-argument shape as the other details presenters.
    bind<HouseholdContract.InviteMemberPresenter>() with factory { dependency: Pair<HouseholdContract.InviteMemberView, Fragment> ->
        InviteMemberPresenter(dependency.first, instance(), with(dependency.second).instance(),
            with<Architecture.CustomView>(dependency.first).instance()) }

    // Shared with the hosting activity
    bind<HouseholdContract.ReceivedInvitationDetailsViewModel>() with factory { fragment: Fragment ->
        val activity = fragment.requireActivity()
        // The id still comes from this fragment's own arguments, even though the view model is
        // obtained through the activity.
        val id = fragment.arguments?.getLong(BaseFragment.OBJECT_ID) ?: 0L
        // requireActivity throws IllegalStateException while the fragment is detached, so this
        // factory only works for an attached fragment.
        activity.viewModelOf(ReceivedInvitationDetailsViewModel::class.java, id) }

    // The lambda parameter sits on the next line. The binding behaves like the other presenter
    // factories.
    bind<HouseholdContract.ReceivedInvitationDetailsPresenter>() with factory {
        // The Fragment in this Pair reaches the activity-scoped factory above through
        // with(dependency.second).
        dependency: Pair<HouseholdContract.ReceivedInvitationDetailsView, Fragment> ->
        ReceivedInvitationDetailsPresenter(dependency.first, instance(), with(dependency.second).instance(),
            with<Architecture.CustomView>(dependency.first).instance()) }

    // Shared with the hosting activity
    bind<HouseholdContract.SentInvitationDetailsViewModel>() with factory { fragment: Fragment ->
        val activity = fragment.requireActivity()
        // Same id fallback of 0 as the received-invitation binding.
        val id = fragment.arguments?.getLong(BaseFragment.OBJECT_ID) ?: 0L
        // Obtained through the activity, like the received invitation, and likewise requires an
        // attached fragment.
        activity.viewModelOf(SentInvitationDetailsViewModel::class.java, id) }

    // Mirrors the received-invitation presenter, with the sent-invitation view and view model.
    bind<HouseholdContract.SentInvitationDetailsPresenter>() with factory {
        // The presenter's view model is resolved through the Fragment in this Pair, which reaches
        // the activity-scoped binding above.
        dependency: Pair<HouseholdContract.SentInvitationDetailsView, Fragment> ->
        SentInvitationDetailsPresenter(dependency.first, instance(), with(dependency.second).instance(),
            with<Architecture.CustomView>(dependency.first).instance()) }

}
