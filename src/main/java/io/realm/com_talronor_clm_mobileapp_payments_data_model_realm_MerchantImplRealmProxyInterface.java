/*
 * Declares Realm accessor pairs for a stored payment merchant with a String id. Environment,
 * public key, token provider URL and merchant type are strings, three fields are RealmList<String>
 * lists, and oneTimeUse is a flag.
 */
package io.realm;

public interface com_talronor_clm_mobileapp_payments_data_model_realm_MerchantImplRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$environment();
    public void realmSet$environment(String value);
    public String realmGet$publicKey();
    public void realmSet$publicKey(String value);
    public String realmGet$tokenProviderUrl();
    public void realmSet$tokenProviderUrl(String value);
    /**
     * supportedNetwork, supportedTypes and locations hold plain string values rather than links to
     * other Realm objects.
     */
    public RealmList<String> realmGet$supportedNetwork();
    public void realmSet$supportedNetwork(RealmList<String> value);
    public RealmList<String> realmGet$supportedTypes();
    public void realmSet$supportedTypes(RealmList<String> value);
    public String realmGet$merchantType();
    public void realmSet$merchantType(String value);
    public RealmList<String> realmGet$locations();
    public void realmSet$locations(RealmList<String> value);
    public boolean realmGet$oneTimeUse();
    public void realmSet$oneTimeUse(boolean value);
}
