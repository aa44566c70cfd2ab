/*
 * Accessor pairs for a survey question: three long ids, display and type strings, the question
 * text and name, a list of answer choices and two boolean flags.
 */
package io.realm;

import com.talronor.clm.mobile.enterprise.omv.survey.data.model.realm.OmvAnswerChoice;

public interface com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyQuestionRealmProxyInterface {
    public long realmGet$questionId();
    public void realmSet$questionId(long value);
    public long realmGet$sflId();
    public void realmSet$sflId(long value);
    public long realmGet$attId();
    public void realmSet$attId(long value);
    public String realmGet$displayMode();
    public void realmSet$displayMode(String value);
    /**
     * Primitive boolean, so an unset flag reads as false rather than null.
     */
    public boolean realmGet$required();
    public void realmSet$required(boolean value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$validateRegexp();
    public void realmSet$validateRegexp(String value);
    public String realmGet$question();
    public void realmSet$question(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * A to-many RealmList of answer choice objects held by this question.
     */
    public RealmList<OmvAnswerChoice> realmGet$answerChoices();
    public void realmSet$answerChoices(RealmList<OmvAnswerChoice> value);
    public boolean realmGet$dispAttValue();
    public void realmSet$dispAttValue(boolean value);
}
