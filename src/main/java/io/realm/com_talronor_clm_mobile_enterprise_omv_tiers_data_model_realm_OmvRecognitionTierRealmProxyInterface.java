/*
 * Accessor pairs for a recognition tier: three string fields, domain, code and name, any of which
 * may be null.
 */
package io.realm;

public interface com_talronor_clm_mobile_enterprise_omv_tiers_data_model_realm_OmvRecognitionTierRealmProxyInterface {
    public String realmGet$domain();
    public void realmSet$domain(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
