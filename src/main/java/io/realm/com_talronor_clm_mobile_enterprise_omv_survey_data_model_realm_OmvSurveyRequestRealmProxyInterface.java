/*
 * Accessor pairs for a survey request: the survey code, a RealmList of answer objects and a
 * marketing offer code string, with the same answer type that filled surveys hold.
 */
package io.realm;

import com.talronor.clm.mobile.enterprise.omv.survey.data.model.realm.OmvSurveyAnswer;

public interface com_talronor_clm_mobile_enterprise_omv_survey_data_model_realm_OmvSurveyRequestRealmProxyInterface {
    public String realmGet$code();
    public void realmSet$code(String value);
    public RealmList<OmvSurveyAnswer> realmGet$answers();
    public void realmSet$answers(RealmList<OmvSurveyAnswer> value);
    public String realmGet$marketingOfferCode();
    public void realmSet$marketingOfferCode(String value);
}
