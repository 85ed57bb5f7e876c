/*
 * Holds a red bag's description, title, image URL and link, read from a server JSON reply.
 * SendWxRedBagTask builds one from a successful send reply.
 */
package com.gallabex.tech.module.share.model;

import com.gallabex.tech.model.BaseModel;

import org.json.JSONObject;

public class RedBagInfo extends BaseModel {

    public String redDesc;
    public String redTitle;
    public String redImageUrl;
    public String redUrl;

    public RedBagInfo(JSONObject json) {
        redDesc = getString("red_desc", json);
        redTitle = getString("red_title", json);
        redImageUrl = getString("red_imageurl", json);
        redUrl = getString("red_url", json);
    }
}
