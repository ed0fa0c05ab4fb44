/*
 * Process-wide mutable settings. MelretecHttpUtil appends bind or order directly to serverUrl, so
 * serverUrl must end in a slash.
 */
package com.melretec;

public class MelretecConstants {
    // Platform username from the last bind.
    public static String foyoUserName = "";
    // Base URL of the platform's HTTP server.
    public static String serverUrl = "http://localhost:8080/";
}
