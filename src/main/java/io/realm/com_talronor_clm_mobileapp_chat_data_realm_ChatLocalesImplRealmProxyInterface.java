/*
 * Accessor pairs for the chat locale model, a flat record of strings under names such as
 * assistant, start, sent, closeChat and fileSizeError. All twenty-three fields are Strings, so any
 * may be null, and there are no numeric, boolean, link or list fields.
 */
package io.realm;

public interface com_talronor_clm_mobileapp_chat_data_realm_ChatLocalesImplRealmProxyInterface {
    /**
     * id is a String rather than a long, unlike the long ids of the stamp, card and assignment
     * models.
     */
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$assistant();
    public void realmSet$assistant(String value);
    public String realmGet$introduce();
    public void realmSet$introduce(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$mail();
    public void realmSet$mail(String value);
    public String realmGet$typeSth();
    public void realmSet$typeSth(String value);
    public String realmGet$start();
    public void realmSet$start(String value);
    public String realmGet$accept();
    public void realmSet$accept(String value);
    public String realmGet$mustAccept();
    public void realmSet$mustAccept(String value);
    /**
     * delivered, read and sent are three distinct strings, one per named state.
     */
    public String realmGet$delivered();
    public void realmSet$delivered(String value);
    public String realmGet$read();
    public void realmSet$read(String value);
    public String realmGet$sent();
    public void realmSet$sent(String value);
    public String realmGet$close();
    public void realmSet$close(String value);
    public String realmGet$closeChat();
    public void realmSet$closeChat(String value);
    public String realmGet$cancel();
    public void realmSet$cancel(String value);
    /**
     * requiredName, requiredMail and validMail are separate strings, so each validation case has
     * its own text.
     */
    public String realmGet$requiredName();
    public void realmSet$requiredName(String value);
    public String realmGet$requiredMail();
    public void realmSet$requiredMail(String value);
    public String realmGet$validMail();
    public void realmSet$validMail(String value);
    public String realmGet$terms();
    public void realmSet$terms(String value);
    public String realmGet$waiting();
    public void realmSet$waiting(String value);
    public String realmGet$unabled();
    public void realmSet$unabled(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$fileSizeError();
    public void realmSet$fileSizeError(String value);
}
