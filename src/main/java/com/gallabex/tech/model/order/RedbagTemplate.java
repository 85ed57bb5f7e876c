/*
 * Red-bag template parsed from JSON into nine string fields, with parseList building one template
 * per element of a named array. It reads the same nine keys as RedbagItem.
 */
package com.gallabex.tech.model.order;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.gallabex.tech.model.BaseModel;

public class RedbagTemplate extends BaseModel
{
  public String tplId;
  public String tplName;
  public String faceValue;
  public String beginTime;
  public String endTime;
  public String state;
  public String serviceProjectId;
  public String techId;
  public String notSelectedUrl;

  public RedbagTemplate()
  {
  }

  public RedbagTemplate(JSONObject redbagObj) {
    this.tplId = getString("redbag_tpl_id", redbagObj);
    this.tplName = getString("redbag_tpl_name", redbagObj);
    this.faceValue = getString("face_value", redbagObj);
    this.beginTime = getString("begin_time", redbagObj);
    this.endTime = getString("end_time", redbagObj);
    this.state = getString("state", redbagObj);
    this.serviceProjectId = getString("service_project_id", redbagObj);
    this.techId = getString("tech_id", redbagObj);
    // Filled from the key not_seleced_url exactly as written.
    this.notSelectedUrl = getString("not_seleced_url", redbagObj);
  }

  /**
   * Returns null rather than an empty list when the array is missing or has no elements.
   */
  public static ArrayList parseList(String listKey, JSONObject obj) {
    JSONArray redbagArray = getArray(listKey, obj);
    if ((redbagArray != null) && (redbagArray.length() > 0)) {
      ArrayList items = new ArrayList();
      int count = redbagArray.length();
      for (int i = 0; i < count; i++) {
        JSONObject redbagObj = getObjectAt(i, redbagArray);
        RedbagTemplate template = new RedbagTemplate(redbagObj);
        items.add(template);
      }
      return items;
    }
    return null;
  }
}
