/*
 * Plain order record that the game fills before calling MelretecSDK.pay.
 * MelretecHttpUtil.requestOrder sends only cpOrderId, productName, price and extra to the server.
 */
package com.melretec;

public class MelretecOrderData {
    public String orderId;
    public String cpOrderId;
    public String productName;
    public double price;
    public String extra;
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public int roleLevel;
    public String roleVipLevel;
    public String roleBanlance;
    public String roleCreateTime;
}
