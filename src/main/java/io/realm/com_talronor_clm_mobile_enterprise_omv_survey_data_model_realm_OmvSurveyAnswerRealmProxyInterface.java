/*
 * Accessor pairs for one survey answer, pairing a question id with its answer held as a string.
 */
package io.realm;

public interface com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyAnswerRealmProxyInterface {
    public long realmGet$questionId();
    public void realmSet$questionId(long value);
    public String realmGet$answerValue();
    public void realmSet$answerValue(String value);
}
