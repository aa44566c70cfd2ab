/*
 * Declares Realm's accessor pairs for a product's four String fields: name, code, image id and
 * display description.
 */
package io.realm;

public interface com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvProductRealmProxyInterface {
    public String realmGet$productName();
    public void realmSet$productName(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$imageId();
    public void realmSet$imageId(String value);
    public String realmGet$productDisplayDescription();
    public void realmSet$productDisplayDescription(String value);
}
