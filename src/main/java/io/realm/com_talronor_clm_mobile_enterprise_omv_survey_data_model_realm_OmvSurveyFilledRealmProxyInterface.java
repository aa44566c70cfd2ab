/*
 * Accessor pairs for a filled survey: a link to the survey object, its answers, and the filling
 * date kept as a string, not a Date.
 */
package io.realm;

import com.talronor.clm.mobile.enterprise.omv.survey.data.model.realm.OmvSurvey;
import com.talronor.clm.mobile.enterprise.omv.survey.data.model.realm.OmvSurveyAnswer;

public interface com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyFilledRealmProxyInterface {
    public OmvSurvey realmGet$survey();
    public void realmSet$survey(OmvSurvey value);
    /**
     * The answers are a to-many RealmList of answer objects.
     */
    public RealmList<OmvSurveyAnswer> realmGet$answers();
    public void realmSet$answers(RealmList<OmvSurveyAnswer> value);
    public String realmGet$fillingDate();
    public void realmSet$fillingDate(String value);
}
