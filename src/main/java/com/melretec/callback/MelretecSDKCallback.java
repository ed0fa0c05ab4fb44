/*
 * Receives the parsed JSON reply of a successful MelretecHttpUtil request, on the main thread.
 */
package com.melretec.callback;

import org.json.JSONObject;

public interface MelretecSDKCallback {
    void onResult(JSONObject resultObj);
}
