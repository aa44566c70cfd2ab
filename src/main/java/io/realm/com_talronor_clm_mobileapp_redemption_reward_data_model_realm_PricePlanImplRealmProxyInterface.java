/*
 * Declares the accessor pairs through which a Realm-stored price plan is read and written: one
 * realmGet$ and one realmSet$ per field, both using the field's type. A value passed to a setter
 * is the value the matching getter returns. The fields cover point and money amounts and limits,
 * filter values, the point type, the payment variant, the validity dates, the channel and the
 * recognition codes.
 */
package io.realm;

import java.util.Date;

public interface com_talronor_clm_mobileapp_redemption_reward_data_model_realm_PricePlanImplRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$points();
    public void realmSet$points(long value);
    /**
     * Points are held twice, as long and as double, and nothing here keeps the two in step, so
     * code that changes one must also set the other.
     */
    public double realmGet$pointsDouble();
    public void realmSet$pointsDouble(double value);
    /**
     * These boxed Long and Double accessors can carry null, unlike the primitive long and double
     * ones, so callers must check for null before unboxing to avoid a NullPointerException.
     */
    public Long realmGet$pointsDynamicPricePlanUserSetting();
    public void realmSet$pointsDynamicPricePlanUserSetting(Long value);
    public Long realmGet$pointsPricePlanFilter();
    public void realmSet$pointsPricePlanFilter(Long value);
    public Long realmGet$pointsAndMoneyPricePlanPointsFilter();
    public void realmSet$pointsAndMoneyPricePlanPointsFilter(Long value);
    public double realmGet$maxMoney();
    public void realmSet$maxMoney(double value);
    public long realmGet$maxPoints();
    public void realmSet$maxPoints(long value);
    public Double realmGet$money();
    public void realmSet$money(Double value);
    public Double realmGet$moneyDynamicPricePlanUserSetting();
    public void realmSet$moneyDynamicPricePlanUserSetting(Double value);
    public Double realmGet$moneyPricePlanFilter();
    public void realmSet$moneyPricePlanFilter(Double value);
    public Double realmGet$pointsAndMoneyPricePlanMoneyFilter();
    public void realmSet$pointsAndMoneyPricePlanMoneyFilter(Double value);
    public String realmGet$pointType();
    public void realmSet$pointType(String value);
    public String realmGet$pointTypeName();
    public void realmSet$pointTypeName(String value);
    public String realmGet$paymentVariant();
    public void realmSet$paymentVariant(String value);
    public Date realmGet$startDate();
    public void realmSet$startDate(Date value);
    public Date realmGet$endDate();
    public void realmSet$endDate(Date value);
    public String realmGet$channel();
    public void realmSet$channel(String value);
    public String realmGet$recognitionSchemaCode();
    public void realmSet$recognitionSchemaCode(String value);
    public String realmGet$recognitionTierCode();
    public void realmSet$recognitionTierCode(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
}
