/*
 * Login outcome given to onLoginSuccess. The test expects username and token to come from the
 * server's bind reply.
 */
package com.melretec.callback;

public class MelretecLoginResult {
    public String username;
    public String token;
    public String ext;
}
