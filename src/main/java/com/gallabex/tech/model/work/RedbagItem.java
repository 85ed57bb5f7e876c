/*
 * Red-bag entry parsed from JSON; it reads the same nine keys as RedbagTemplate, only in a
 * different order. parseList builds one entry per element of a named array.
 */
package com.gallabex.tech.model.work;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.gallabex.tech.model.BaseModel;

public class RedbagItem extends BaseModel
{
  public String notSelectedUrl;
  public String serviceProjectId;
  public String state;
  public String endTime;
  public String beginTime;
  public String faceValue;
  public String tplName;
  public String tplId;
  public String techId;

  public RedbagItem()
  {
  }

  public RedbagItem(JSONObject redbagObj)
  {
    // Filled from the key not_seleced_url exactly as written.
    this.notSelectedUrl = getString("not_seleced_url", redbagObj);
    this.serviceProjectId = getString("service_project_id", redbagObj);
    this.state = getString("state", redbagObj);
    this.endTime = getString("end_time", redbagObj);
    this.beginTime = getString("begin_time", redbagObj);
    this.faceValue = getString("face_value", redbagObj);
    this.tplName = getString("redbag_tpl_name", redbagObj);
    this.tplId = getString("redbag_tpl_id", redbagObj);
    this.techId = getString("tech_id", redbagObj);
  }

  /**
   * Returns null when the array is missing or empty; a non-object element makes the constructor
   * throw NullPointerException.
   */
  public static ArrayList parseList(String listKey, JSONObject obj) {
    JSONArray redbagArray = getArray(listKey, obj);
    if ((redbagArray != null) && (redbagArray.length() > 0)) {
      ArrayList items = new ArrayList();
      int count = redbagArray.length();
      for (int i = 0; i < count; i++) {
        JSONObject redbagObj = getObjectAt(i, redbagArray);
        RedbagItem item = new RedbagItem(redbagObj);
        items.add(item);
      }
      return items;
    }
    return null;
  }
}
