/*
 * Declares Realm's accessor pairs for a set of boolean flags named after channels such as email,
 * sms, push, phone and post.
 */
package io.realm;

public interface com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsPermissionsRealmProxyInterface {
    public boolean realmGet$email();
    public void realmSet$email(boolean value);
    public boolean realmGet$sms();
    public void realmSet$sms(boolean value);
    public boolean realmGet$push();
    public void realmSet$push(boolean value);
    public boolean realmGet$phone();
    public void realmSet$phone(boolean value);
    public boolean realmGet$post();
    public void realmSet$post(boolean value);
    public boolean realmGet$facebook();
    public void realmSet$facebook(boolean value);
    public boolean realmGet$info();
    public void realmSet$info(boolean value);
    public boolean realmGet$adverts();
    public void realmSet$adverts(boolean value);
    /**
     * segmentation is the only boxed Boolean here, so it has three states (true, false or null),
     * while every other flag is a primitive that cannot be null.
     */
    public Boolean realmGet$segmentation();
    public void realmSet$segmentation(Boolean value);
}
