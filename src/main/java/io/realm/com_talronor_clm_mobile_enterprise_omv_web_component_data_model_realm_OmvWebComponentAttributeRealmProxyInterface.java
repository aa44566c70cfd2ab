/*
 * Accessor pairs for one web component attribute; all five fields are strings: code, name, value,
 * typeCode and a separately stored normalizedValue.
 */
package io.realm;

public interface com_talronor_clm_mobile_enterprise_omv_web_component_data_model_realm_OmvWebComponentAttributeRealmProxyInterface {
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
    public String realmGet$typeCode();
    public void realmSet$typeCode(String value);
    /**
     * normalizedValue is its own field; nothing here computes it from value.
     */
    public String realmGet$normalizedValue();
    public void realmSet$normalizedValue(String value);
}
