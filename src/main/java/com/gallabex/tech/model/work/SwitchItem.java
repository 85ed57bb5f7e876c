/*
 * Switch setting parsed from JSON into eight string fields, with parseList building one item per
 * element of a named array. The only constructor takes a JSON object.
 */
package com.gallabex.tech.model.work;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.gallabex.tech.model.BaseModel;

public class SwitchItem extends BaseModel
{
  public String switchName;
  public String switchTitle;
  public String switchDetail;
  public String switchValue;
  public String forceUpdateValue;
  public String switchUrl;
  public String state;
  public String appType;

  public SwitchItem(JSONObject switchObj)
  {
    this.switchName = getString("switch_name", switchObj);
    this.switchTitle = getString("switch_title", switchObj);
    this.switchDetail = getString("switch_detail", switchObj);
    this.switchValue = getString("switch_value", switchObj);
    // Read from the key fource_update_value exactly as written.
    this.forceUpdateValue = getString("fource_update_value", switchObj);
    this.switchUrl = getString("switch_url", switchObj);
    this.state = getString("state", switchObj);
    this.appType = getString("app_type", switchObj);
  }

  /**
   * Returns null rather than an empty list when the key is missing, not an array or empty.
   */
  public static ArrayList parseList(String listKey, JSONObject obj) {
    JSONArray switchArray = getArray(listKey, obj);
    if ((switchArray != null) && (switchArray.length() > 0)) {
      ArrayList items = new ArrayList();
      int count = switchArray.length();
      for (int i = 0; i < count; i++) {
        JSONObject switchObj = getObjectAt(i, switchArray);
        SwitchItem item = new SwitchItem(switchObj);
        items.add(item);
      }
      return items;
    }
    return null;
  }
}
