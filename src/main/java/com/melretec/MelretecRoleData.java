/*
 * Role snapshot that a game passes to MelretecSDK.submitExtraData. The fields are public and the
 * getters only return them, so the game fills a role by setting fields directly. dataType selects
 * the kind of report. The tests expect only types 2 to 4 to be sent at once, and level, balance
 * and create time to reach the channel as numbers even though they are text here.
 */
package com.melretec;

public class MelretecRoleData {
    public int dataType;
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String roleVipLevel;
    public String roleBalance;
    public String roleCreateTime;

    public int getDataType() {
        return dataType;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRoleVipLevel() {
        return roleVipLevel;
    }

    public String getRoleBalance() {
        return roleBalance;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }
}
