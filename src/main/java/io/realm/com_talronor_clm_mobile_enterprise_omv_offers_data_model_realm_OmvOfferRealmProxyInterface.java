/*
 * Declares Realm's accessor pairs for a stored offer: text for the code, name, descriptions,
 * status and category, plus image ids and URLs, several boolean flags and a to-many list of
 * OmvProduct entries. The start and end dates each appear twice, once as Strings and once as boxed
 * Longs. Those two Longs and priority are all boxed, so each of the three can be null.
 */
package io.realm;

import com.talronor.clm.mobile.enterprise.omv.offers.data.model.realm.OmvProduct;

public interface com_talronor_clm_mobile_enterprise_omv_offers_data_model_realm_OmvOfferRealmProxyInterface {
    public boolean realmGet$acceptedByUser();
    public void realmSet$acceptedByUser(boolean value);
    public String realmGet$hashedSmallImageId();
    public void realmSet$hashedSmallImageId(String value);
    public String realmGet$hashedLargeImageId();
    public void realmSet$hashedLargeImageId(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    /**
     * startDate and endDate are Strings, and their numeric counterparts startDateLong and
     * endDateLong further down are separate columns, so writing one value does not update the
     * other.
     */
    public String realmGet$startDate();
    public void realmSet$startDate(String value);
    public String realmGet$endDate();
    public void realmSet$endDate(String value);
    /**
     * hasEndDate is its own column, separate from endDate and endDateLong, so all three values are
     * stored independently.
     */
    public boolean realmGet$hasEndDate();
    public void realmSet$hasEndDate(boolean value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$statusName();
    public void realmSet$statusName(String value);
    public String realmGet$category();
    public void realmSet$category(String value);
    /**
     * priority is a boxed Long, so any sort or comparison must handle null first, because unboxing
     * a null throws NullPointerException.
     */
    public Long realmGet$priority();
    public void realmSet$priority(Long value);
    public String realmGet$smallImageId();
    public void realmSet$smallImageId(String value);
    public String realmGet$smallImageUrl();
    public void realmSet$smallImageUrl(String value);
    public String realmGet$largeImageId();
    public void realmSet$largeImageId(String value);
    public String realmGet$largeImageUrl();
    public void realmSet$largeImageUrl(String value);
    public String realmGet$htmlDescription();
    public void realmSet$htmlDescription(String value);
    public String realmGet$htmlDescriptionEn();
    public void realmSet$htmlDescriptionEn(String value);
    public String realmGet$partner();
    public void realmSet$partner(String value);
    public boolean realmGet$interactive();
    public void realmSet$interactive(boolean value);
    public boolean realmGet$availableAnywhere();
    public void realmSet$availableAnywhere(boolean value);
    public String realmGet$categoryName();
    public void realmSet$categoryName(String value);
    /**
     * productsList is a to-many link, and its entries use the accessors of the OmvProduct
     * interface below.
     */
    public RealmList<OmvProduct> realmGet$productsList();
    public void realmSet$productsList(RealmList<OmvProduct> value);
    public Long realmGet$startDateLong();
    public void realmSet$startDateLong(Long value);
    public Long realmGet$endDateLong();
    public void realmSet$endDateLong(Long value);
    /**
     * pushedLocally is a primitive boolean, so an offer whose flag was never set reads false.
     */
    public boolean realmGet$pushedLocally();
    public void realmSet$pushedLocally(boolean value);
}
