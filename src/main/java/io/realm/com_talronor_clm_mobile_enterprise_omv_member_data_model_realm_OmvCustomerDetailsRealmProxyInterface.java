/*
 * Declares the accessor contract for the stored customer record, with one realmGet$/realmSet$ pair
 * per persisted field. Identity and profile values are mostly Strings, including several date-like
 * fields, while the points balance, counters and timestamps are primitives, and a set of boolean
 * switches marks which features are enabled. The address and permissions are single links to core
 * model objects and the attributes are a list of them, so reading those fields follows a link into
 * another stored object.
 */
package io.realm;

import com.talronor.clm.mobileapp.core.data.model.realm.AddressImpl;
import com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl;
import com.talronor.clm.mobileapp.core.data.model.realm.PermissionsImpl;

import java.util.Date;

public interface com_talronor_clm_mobile_enterprise_omv_member_data_model_realm_OmvCustomerDetailsRealmProxyInterface {
    /**
     * id and accountId are separate primitive long columns, so neither can be null, and nothing
     * here makes them equal.
     */
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$accountId();
    public void realmSet$accountId(long value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$statusName();
    public void realmSet$statusName(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    /**
     * enrolmentDate, lastModify and birthDate are plain Strings, while
     * termAndConditionAcceptedDate below is a java.util.Date, so only that one can be compared as
     * a date without parsing.
     */
    public String realmGet$enrolmentDate();
    public void realmSet$enrolmentDate(String value);
    public String realmGet$enrolmentChannel();
    public void realmSet$enrolmentChannel(String value);
    public String realmGet$login();
    public void realmSet$login(String value);
    public String realmGet$mainIdentifier();
    public void realmSet$mainIdentifier(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$gender();
    public void realmSet$gender(String value);
    public String realmGet$lastModify();
    public void realmSet$lastModify(String value);
    /**
     * mainPointsBalance is a primitive long, so an unset balance reads as 0 and cannot be told
     * apart from a real zero balance.
     */
    public long realmGet$mainPointsBalance();
    public void realmSet$mainPointsBalance(long value);
    /**
     * The address is a to-one link to an AddressImpl object and reads null when no link is set.
     */
    public AddressImpl realmGet$address();
    public void realmSet$address(AddressImpl value);
    /**
     * _attributes is a to-many link to AttributeImpl rows held in a RealmList.
     */
    public RealmList<AttributeImpl> realmGet$_attributes();
    public void realmSet$_attributes(RealmList<AttributeImpl> value);
    public boolean realmGet$emailConfirmed();
    public void realmSet$emailConfirmed(boolean value);
    /**
     * _permissions is a single link to a PermissionsImpl object and reads null when no link is
     * set.
     */
    public PermissionsImpl realmGet$_permissions();
    public void realmSet$_permissions(PermissionsImpl value);
    public String realmGet$preferredChannel();
    public void realmSet$preferredChannel(String value);
    /**
     * sendAvatarAmount is an int and sendAvatarTimestamp is a long; both are primitives that start
     * at 0.
     */
    public int realmGet$sendAvatarAmount();
    public void realmSet$sendAvatarAmount(int value);
    public long realmGet$sendAvatarTimestamp();
    public void realmSet$sendAvatarTimestamp(long value);
    public boolean realmGet$pointExpirationDisabled();
    public void realmSet$pointExpirationDisabled(boolean value);
    public boolean realmGet$loanEnabled();
    public void realmSet$loanEnabled(boolean value);
    public boolean realmGet$redemptionEnabled();
    public void realmSet$redemptionEnabled(boolean value);
    public boolean realmGet$facebookLoginEnabled();
    public void realmSet$facebookLoginEnabled(boolean value);
    public boolean realmGet$googleLoginEnabled();
    public void realmSet$googleLoginEnabled(boolean value);
    public String realmGet$virtualCardNo();
    public void realmSet$virtualCardNo(String value);
    public String realmGet$language();
    public void realmSet$language(String value);
    public boolean realmGet$childEnrolmentEnabled();
    public void realmSet$childEnrolmentEnabled(boolean value);
    public String realmGet$mobileId();
    public void realmSet$mobileId(String value);
    public String realmGet$mobileSystem();
    public void realmSet$mobileSystem(String value);
    /**
     * facebookConnected is a boxed Boolean, so it can be null as well as true or false, unlike the
     * primitive facebookLoginEnabled and googleLoginEnabled flags above.
     */
    public Boolean realmGet$facebookConnected();
    public void realmSet$facebookConnected(Boolean value);
    public String realmGet$salutName();
    public void realmSet$salutName(String value);
    public String realmGet$birthDate();
    public void realmSet$birthDate(String value);
    /**
     * termAndConditionAcceptedDate is a reference type, so null can stand for no stored acceptance
     * time.
     */
    public Date realmGet$termAndConditionAcceptedDate();
    public void realmSet$termAndConditionAcceptedDate(Date value);
}
