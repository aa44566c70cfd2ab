/*
 * Accessor pairs for one household account's balance of a point type: customer id, point type code
 * and name, points as a long, and the balance date as a string.
 */
package io.realm;

public interface com_talronor_clm_mobileapp_balance_data_model_realm_AccountPointBalanceImplRealmProxyInterface {
    public long realmGet$customerId();
    public void realmSet$customerId(long value);
    public String realmGet$pointType();
    public void realmSet$pointType(String value);
    public String realmGet$pointTypeName();
    public void realmSet$pointTypeName(String value);
    public long realmGet$points();
    public void realmSet$points(long value);
    public String realmGet$balanceDate();
    public void realmSet$balanceDate(String value);
}
