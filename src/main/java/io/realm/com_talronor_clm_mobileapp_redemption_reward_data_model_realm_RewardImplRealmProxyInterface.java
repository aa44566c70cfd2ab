/*
 * Declares the getter and setter pairs for a stored reward. Its fields are scalar values, text
 * codes paired with display names (status/statusName, type/typeName, category/categoryName,
 * deliveryMethod/deliveryMethodName), and three to-many lists: attributes, images and price plans.
 * Each pair reads and writes one stored field of the declared type.
 */
package io.realm;

import com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl;
import com.talronor.clm.mobileapp.core.data.model.realm.ImageImpl;
import com.talronor.clm.mobileapp.redemption.reward.data.model.realm.PricePlanImpl;

import java.util.Date;

public interface com_talronor_clm_mobileapp_redemption_reward_data_model_realm_RewardImplRealmProxyInterface {
    /**
     * RealmList fields link one reward to many objects of the element type, and the setter takes a
     * whole list.
     */
    public RealmList<AttributeImpl> realmGet$_attributes();
    public void realmSet$_attributes(RealmList<AttributeImpl> value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$statusName();
    public void realmSet$statusName(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$typeName();
    public void realmSet$typeName(String value);
    public RealmList<ImageImpl> realmGet$_images();
    public void realmSet$_images(RealmList<ImageImpl> value);
    public long realmGet$votesCount();
    public void realmSet$votesCount(long value);
    public Date realmGet$startDate();
    public void realmSet$startDate(Date value);
    public Date realmGet$endDate();
    public void realmSet$endDate(Date value);
    public boolean realmGet$isInWishlist();
    public void realmSet$isInWishlist(boolean value);
    /**
     * advertProbability, rewardPriority and rankingValue are boxed types, so they may be null. The
     * primitive votesCount and catalogPosition always hold a number.
     */
    public Long realmGet$advertProbability();
    public void realmSet$advertProbability(Long value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public boolean realmGet$mobileVisible();
    public void realmSet$mobileVisible(boolean value);
    public long realmGet$catalogPosition();
    public void realmSet$catalogPosition(long value);
    public Float realmGet$rankingValue();
    public void realmSet$rankingValue(Float value);
    public Long realmGet$rewardPriority();
    public void realmSet$rewardPriority(Long value);
    /**
     * globalPriority is text, unlike the numeric rewardPriority, so the two cannot be compared
     * directly without a conversion.
     */
    public String realmGet$globalPriority();
    public void realmSet$globalPriority(String value);
    public String realmGet$category();
    public void realmSet$category(String value);
    public String realmGet$categoryName();
    public void realmSet$categoryName(String value);
    public String realmGet$categoryDisplayCode();
    public void realmSet$categoryDisplayCode(String value);
    public String realmGet$categoryDisplayName();
    public void realmSet$categoryDisplayName(String value);
    public boolean realmGet$forCharity();
    public void realmSet$forCharity(boolean value);
    /**
     * Price plans are linked PricePlanImpl objects, so one reward can offer several plans.
     */
    public RealmList<PricePlanImpl> realmGet$_pricePlansImpl();
    public void realmSet$_pricePlansImpl(RealmList<PricePlanImpl> value);
    public String realmGet$deliveryMethod();
    public void realmSet$deliveryMethod(String value);
    public String realmGet$deliveryMethodName();
    public void realmSet$deliveryMethodName(String value);
    public String realmGet$partner();
    public void realmSet$partner(String value);
    /**
     * The three order flags are primitive booleans, so they can never be null.
     */
    public boolean realmGet$orderRequiresApproval();
    public void realmSet$orderRequiresApproval(boolean value);
    public boolean realmGet$orderForRegisteredOnly();
    public void realmSet$orderForRegisteredOnly(boolean value);
    public boolean realmGet$orderSingleOnly();
    public void realmSet$orderSingleOnly(boolean value);
}
