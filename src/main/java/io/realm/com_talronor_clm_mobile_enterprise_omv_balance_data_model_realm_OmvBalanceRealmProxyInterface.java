/*
 * Declares the Realm accessor pairs for a customer's point balance: a long id, customer id and
 * point count, string labels for the point type, and a flag for the main balance.
 */
package io.realm;

public interface com_talronor_clm_mobile_enterprise_omv_balance_data_model_realm_OmvBalanceRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$customerId();
    public void realmSet$customerId(long value);
    public long realmGet$points();
    public void realmSet$points(long value);
    public String realmGet$pointType();
    public void realmSet$pointType(String value);
    public String realmGet$pointTypeName();
    public void realmSet$pointTypeName(String value);
    /**
     * The balance date is a String, so any parsing or ordering by date has to happen in the
     * calling code.
     */
    public String realmGet$balanceDate();
    public void realmSet$balanceDate(String value);
    public boolean realmGet$mainBalance();
    public void realmSet$mainBalance(boolean value);
}
