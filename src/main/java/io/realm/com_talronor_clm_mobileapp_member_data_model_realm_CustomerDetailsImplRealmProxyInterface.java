/*
 * Declares the Realm accessor contract for a stored customer profile, with one getter and setter
 * pair per persisted field. Most fields are scalars and strings, alongside one linked AddressImpl,
 * one linked PermissionsImpl and a list of AttributeImpl objects. Several date-like values are
 * held as text, and nullability differs between flags depending on whether a primitive or boxed
 * type is used.
 */
package io.realm;

import com.talronor.clm.mobileapp.core.data.model.realm.AddressImpl;
import com.talronor.clm.mobileapp.core.data.model.realm.AttributeImpl;
import com.talronor.clm.mobileapp.core.data.model.realm.PermissionsImpl;

public interface com_talronor_clm_mobileapp_member_data_model_realm_CustomerDetailsImplRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$statusName();
    public void realmSet$statusName(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$mainIdentifier();
    public void realmSet$mainIdentifier(String value);
    /**
     * Here mainPointsBalance is a primitive long, unlike the boxed Long of the household record,
     * so this getter never returns null and the setter cannot clear it.
     */
    public long realmGet$mainPointsBalance();
    public void realmSet$mainPointsBalance(long value);
    public boolean realmGet$redemptionEnabled();
    public void realmSet$redemptionEnabled(boolean value);
    public boolean realmGet$loanEnabled();
    public void realmSet$loanEnabled(boolean value);
    public boolean realmGet$childEnrolmentEnabled();
    public void realmSet$childEnrolmentEnabled(boolean value);
    public long realmGet$accountId();
    public void realmSet$accountId(long value);
    public String realmGet$login();
    public void realmSet$login(String value);
    public AddressImpl realmGet$address();
    public void realmSet$address(AddressImpl value);
    /**
     * birthDate, enrolmentDate and lastModify are kept as String rather than Date, so any parsing
     * or date comparison happens outside this interface and the getter returns the text exactly as
     * it was set.
     */
    public String realmGet$birthDate();
    public void realmSet$birthDate(String value);
    public String realmGet$gender();
    public void realmSet$gender(String value);
    public String realmGet$language();
    public void realmSet$language(String value);
    public String realmGet$enrolmentChannel();
    public void realmSet$enrolmentChannel(String value);
    public String realmGet$enrolmentDate();
    public void realmSet$enrolmentDate(String value);
    public String realmGet$preferredChannel();
    public void realmSet$preferredChannel(String value);
    /**
     * _attributes is a RealmList of AttributeImpl, the same element type the location record
     * lists, so both records point at rows of one shared model class.
     */
    public RealmList<AttributeImpl> realmGet$_attributes();
    public void realmSet$_attributes(RealmList<AttributeImpl> value);
    public boolean realmGet$pointExpirationDisabled();
    public void realmSet$pointExpirationDisabled(boolean value);
    public String realmGet$type();
    public void realmSet$type(String value);
    /**
     * _permissions links to one PermissionsImpl object; like address, the getter can return null
     * when no object is linked.
     */
    public PermissionsImpl realmGet$_permissions();
    public void realmSet$_permissions(PermissionsImpl value);
    public String realmGet$mobileSystem();
    public void realmSet$mobileSystem(String value);
    public String realmGet$mobileId();
    public void realmSet$mobileId(String value);
    public int realmGet$sendAvatarAmount();
    public void realmSet$sendAvatarAmount(int value);
    public String realmGet$lastModify();
    public void realmSet$lastModify(String value);
    public boolean realmGet$emailConfirmed();
    public void realmSet$emailConfirmed(boolean value);
    /**
     * facebookConnected is a boxed Boolean, so it has a null state besides true and false, whereas
     * emailConfirmed above is a primitive boolean that is always one of the two.
     */
    public Boolean realmGet$facebookConnected();
    public void realmSet$facebookConnected(Boolean value);
}
