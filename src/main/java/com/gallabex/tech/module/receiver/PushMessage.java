/*
 * Pushed message payload: the JSON constructor reads type and extra and splits a non-empty extra
 * on '#', so "a#b" gives extraParts ["a","b"]; otherwise extraParts stays null.
 */
package com.gallabex.tech.module.receiver;

import android.text.TextUtils;

import com.gallabex.tech.model.BaseModel;

import org.json.JSONObject;

/**  
 * 推送消息实体，extra 以 # 分隔
 */
public class PushMessage extends BaseModel {
    
    public String type;

    public String extra;

    public String[] extraParts;
    
    /**
     * -1 until PushReceiver copies in a received notification's ID.
     */
    public int notificationId = -1;

    public PushMessage() {
    }
    
    public PushMessage(JSONObject json) {
        type = getString("type", json);
        extra = getString("extra", json);
        
        if (!TextUtils.isEmpty(extra)) {
            extraParts = extra.split("#");
        }
    }
}
