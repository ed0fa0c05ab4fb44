/*
 * Account operations that MelretecSDK forwards to the user plugin it builds in init.
 */
package com.melretec;

public interface IMelretecUser {
    void login();
    void logout();
    void exit();
    boolean isHasExitDialog();
    void submitExtraData(MelretecRoleData roleData);
}
