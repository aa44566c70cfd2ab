/*
 * Accessor pairs for a dictionary entry: string value, image id, id, domain, code and sflId, plus
 * an int order.
 */
package io.realm;

public interface com_talronor_clm_mobile_enterprise_omv_util_dictionary_data_model_realm_OmvDictionaryRealmProxyInterface {
    public String realmGet$value();
    public void realmSet$value(String value);
    public String realmGet$imageId();
    public void realmSet$imageId(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$domain();
    public void realmSet$domain(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$sflId();
    public void realmSet$sflId(String value);
    /**
     * order is a primitive int and the only non-string field, so it can never be null.
     */
    public int realmGet$order();
    public void realmSet$order(int value);
}
