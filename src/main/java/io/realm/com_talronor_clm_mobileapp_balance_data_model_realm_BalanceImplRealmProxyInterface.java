/*
 * Accessor pairs for one point-type balance, with the same fields as the account point balance
 * model except customerId.
 */
package io.realm;

public interface com_talronor_clm_mobileapp_balance_data_model_realm_BalanceImplRealmProxyInterface {
    public String realmGet$pointType();
    public void realmSet$pointType(String value);
    public String realmGet$pointTypeName();
    public void realmSet$pointTypeName(String value);
    public long realmGet$points();
    public void realmSet$points(long value);
    public String realmGet$balanceDate();
    public void realmSet$balanceDate(String value);
}
