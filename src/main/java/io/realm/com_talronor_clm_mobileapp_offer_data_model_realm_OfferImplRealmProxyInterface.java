/*
 * Declares Realm accessor pairs for a stored offer identified by a String code. The offer carries
 * descriptive text, status and partner fields, boolean flags and four java.util.Date fields:
 * start, end, opted-in and completion. The opted-in and completion dates sit beside the
 * acceptedByUser and interactive flags as separate fields. Setting one of them through its setter
 * leaves the others unchanged.
 */
package io.realm;

import java.util.Date;

public interface com_talronor_clm_mobileapp_offer_data_model_realm_OfferImplRealmProxyInterface {
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public boolean realmGet$acceptedByUser();
    public void realmSet$acceptedByUser(boolean value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public Date realmGet$startDate();
    public void realmSet$startDate(Date value);
    public Date realmGet$endDate();
    public void realmSet$endDate(Date value);
    public String realmGet$statusName();
    public void realmSet$statusName(String value);
    public String realmGet$smallImageId();
    public void realmSet$smallImageId(String value);
    public String realmGet$largeImageId();
    public void realmSet$largeImageId(String value);
    /**
     * advertProbability is a boxed Integer, the only numeric field in this record, so null stays
     * distinct from 0 and callers must check for it before unboxing.
     */
    public Integer realmGet$advertProbability();
    public void realmSet$advertProbability(Integer value);
    public String realmGet$category();
    public void realmSet$category(String value);
    public boolean realmGet$interactive();
    public void realmSet$interactive(boolean value);
    public Date realmGet$optedInDate();
    public void realmSet$optedInDate(Date value);
    public Date realmGet$completeDate();
    public void realmSet$completeDate(Date value);
    /**
     * timeToComplete is stored as a String rather than a number or Date, so its format is whatever
     * the setter was given.
     */
    public String realmGet$timeToComplete();
    public void realmSet$timeToComplete(String value);
    public String realmGet$partnerImageId();
    public void realmSet$partnerImageId(String value);
    public String realmGet$partner();
    public void realmSet$partner(String value);
    public String realmGet$partnerName();
    public void realmSet$partnerName(String value);
    public boolean realmGet$personal();
    public void realmSet$personal(boolean value);
}
