/*
 * Declares getter and setter pairs for a stored reward category's six text fields; parentCategory
 * refers to another category only by a String, not as a linked object.
 */
package io.realm;

public interface com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardCategoryImplRealmProxyInterface {
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$shortDescription();
    public void realmSet$shortDescription(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$parentCategory();
    public void realmSet$parentCategory(String value);
    public String realmGet$imageId();
    public void realmSet$imageId(String value);
}
