/*
 * Accessor pairs for the survey model: its descriptive and status strings, a list of questions,
 * and two booleans for whether the user filled it and whether its details were downloaded.
 */
package io.realm;

import com.talronor.clm.mobile.enterprise.omv.survey.data.model.realm.OmvSurveyQuestion;

public interface com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRealmProxyInterface {
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    /**
     * Start and end dates appear twice, as strings here and as longs below; these are separate
     * fields, and nothing in this interface keeps them in step.
     */
    public String realmGet$startDate();
    public void realmSet$startDate(String value);
    public String realmGet$endDate();
    public void realmSet$endDate(String value);
    public String realmGet$statusName();
    public void realmSet$statusName(String value);
    /**
     * The questions are a to-many RealmList of question objects.
     */
    public RealmList<OmvSurveyQuestion> realmGet$questions();
    public void realmSet$questions(RealmList<OmvSurveyQuestion> value);
    public boolean realmGet$filledByUser();
    public void realmSet$filledByUser(boolean value);
    public boolean realmGet$isSurveyDetailsDownloaded();
    public void realmSet$isSurveyDetailsDownloaded(boolean value);
    public long realmGet$startDateLong();
    public void realmSet$startDateLong(long value);
    public long realmGet$endDateLong();
    public void realmSet$endDateLong(long value);
}
