/*
 * Accessor pairs for an answer choice: two numeric ids, id and sflId, held as primitive long so
 * neither can be null, plus three string fields.
 */
package io.realm;

public interface com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvAnswerChoiceRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$sflId();
    public void realmSet$sflId(long value);
    public String realmGet$answer();
    public void realmSet$answer(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
