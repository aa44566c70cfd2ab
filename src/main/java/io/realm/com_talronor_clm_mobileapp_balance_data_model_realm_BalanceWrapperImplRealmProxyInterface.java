/*
 * Accessor pairs for the balance container: a long id, two stored totals and two RealmLists, one
 * of per-type balances and one of household account balances.
 */
package io.realm;

import com.talronor.clm.mobileapp.balance.data.model.realm.AccountPointBalanceImpl;
import com.talronor.clm.mobileapp.balance.data.model.realm.BalanceImpl;

public interface com_talronor_clm_mobileapp_balance_data_model_realm_BalanceWrapperImplRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    /**
     * Both totals are separate stored longs; nothing in this interface sums the lists into them,
     * so they can differ from the lists.
     */
    public long realmGet$totalPointBalance();
    public void realmSet$totalPointBalance(long value);
    public long realmGet$totalHouseholdPointBalance();
    public void realmSet$totalHouseholdPointBalance(long value);
    public RealmList<BalanceImpl> realmGet$_pointBalances();
    public void realmSet$_pointBalances(RealmList<BalanceImpl> value);
    public RealmList<AccountPointBalanceImpl> realmGet$_householdPointBalances();
    public void realmSet$_householdPointBalances(RealmList<AccountPointBalanceImpl> value);
}
