/* Stand-in for the CCPay channel SDK. */
package com.lion.ccpay.bean;

import java.util.LinkedHashMap;
import java.util.Map;

public class PlayUserInfo {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public void setDataType(int dataType) {
        fields.put("dataType", dataType);
    }

    public void setServerID(int serverID) {
        fields.put("serverID", serverID);
    }

    public void setServerName(String serverName) {
        fields.put("serverName", serverName);
    }

    public void setMoneyNum(int moneyNum) {
        fields.put("moneyNum", moneyNum);
    }

    public void setRoleCreateTime(long roleCreateTime) {
        fields.put("roleCreateTime", roleCreateTime);
    }

    public void setRoleGender(int roleGender) {
        fields.put("roleGender", roleGender);
    }

    public void setRoleID(String roleID) {
        fields.put("roleID", roleID);
    }

    public void setRoleLevel(int roleLevel) {
        fields.put("roleLevel", roleLevel);
    }

    public void setRoleLevelUpTime(long roleLevelUpTime) {
        fields.put("roleLevelUpTime", roleLevelUpTime);
    }

    public void setRoleName(String roleName) {
        fields.put("roleName", roleName);
    }

    public void setVip(String vip) {
        fields.put("vip", vip);
    }

    @Override
    public String toString() {
        return fields.toString();
    }
}
