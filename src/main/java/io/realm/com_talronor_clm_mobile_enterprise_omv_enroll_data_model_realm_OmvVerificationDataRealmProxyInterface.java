/*
 * Declares the Realm accessor pairs for one verification field: its name, whether it is mandatory,
 * a property string and a list of pattern strings.
 */
package io.realm;

public interface com_talronor_clm_mobile_enterprise_omv_enroll_data_model_realm_OmvVerificationDataRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public boolean realmGet$mandatory();
    public void realmSet$mandatory(boolean value);
    public String realmGet$property();
    public void realmSet$property(String value);
    /**
     * Patterns are held as a RealmList of strings, so a field can carry zero or more patterns.
     */
    public RealmList<String> realmGet$_pattern();
    public void realmSet$_pattern(RealmList<String> value);
}
