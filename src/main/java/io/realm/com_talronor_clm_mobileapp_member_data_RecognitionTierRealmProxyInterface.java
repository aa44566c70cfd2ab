/*
 * Declares realmGet$/realmSet$ pairs for a stored recognition tier: name, code, an int priority, a
 * belongsToCustomer flag and sflId, all plain scalar or string fields with no links to other
 * objects.
 */
package io.realm;

public interface com_talronor_clm_mobileapp_member_data_RecognitionTierRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public int realmGet$priority();
    public void realmSet$priority(int value);
    public boolean realmGet$belongsToCustomer();
    public void realmSet$belongsToCustomer(boolean value);
    public String realmGet$sflId();
    public void realmSet$sflId(String value);
}
