/*
 * Static helpers that the model subclasses use to read JSON. Each one wraps an org.json opt
 * accessor, so a missing key or a value of the wrong type gives a default instead of an exception.
 */
package com.gallabex.tech.model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseModel
  implements Serializable
{
  public static String getString(String key, JSONObject obj)
  {
    // optString gives an empty string for a missing key and turns non-string values into their
    // text.
    return obj.optString(key);
  }

  public static JSONObject getObjectAt(int i, JSONArray array) {
    return array.optJSONObject(i);
  }

  public static JSONObject getObject(String key, JSONObject obj) {
    return obj.optJSONObject(key);
  }

  public static JSONArray getArray(String key, JSONObject obj) {
    return obj.optJSONArray(key);
  }
}
