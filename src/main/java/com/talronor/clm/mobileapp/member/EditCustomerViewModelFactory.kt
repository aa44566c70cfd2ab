package com.talronor.clm.mobileapp.member

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.member.presentation.editCustomer.EditCustomerViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * EN:
 * Kodein Factory to get instance of [EditCustomerViewModel], keyed by the route details
 * or by the object id passed in the fragment arguments.
 *
 * PL:
 * Fabryka Kodein do pobierania instancji [EditCustomerViewModel], identyfikowanej szczegółami
 * trasy lub identyfikatorem obiektu przekazanym w argumentach fragmentu.
 */
internal object EditCustomerViewModelFactory : (BindingKodein, Fragment) -> EditCustomerViewModel {
    override fun invoke(factory: BindingKodein, fragment: Fragment) = with(fragment) {
        // The key picks the ViewModel instance. A MyAccountRoute uses its routeDetails text, and
        // null becomes "null". Otherwise the OBJECT_ID string is used. Missing or non-string
        // arguments give "", so those fragments share one instance.
        when (val serializable = arguments?.getSerializable(BaseFragment.OBJECT_ID)) {
            is MemberContract.MyAccountRoute -> viewModelOf(
                fragment,
                EditCustomerViewModel::class.java,
                "${serializable.routeDetails}"
            )
            else -> viewModelOf(fragment,
                EditCustomerViewModel::class.java,
                arguments?.getString(BaseFragment.OBJECT_ID).orEmpty()
            )
        }
    }
}
