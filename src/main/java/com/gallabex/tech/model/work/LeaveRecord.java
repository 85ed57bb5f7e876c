/*
 * Leave record parsed from JSON into eight string fields, with parseList building one record per
 * element of a named array.
 */
package com.gallabex.tech.model.work;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.gallabex.tech.model.BaseModel;

public class LeaveRecord extends BaseModel
{
  public String restSerial;
  public String remark;
  public String orderId;
  public String state;
  public String needPercentage;
  public String jobHour;
  public String techId;
  public String operationSerial;

  public LeaveRecord()
  {
  }

  public LeaveRecord(JSONObject leaveObj)
  {
    // The serial numbers come from the abbreviated keys rest_srl and operation_srl.
    this.restSerial = getString("rest_srl", leaveObj);
    this.remark = getString("remark", leaveObj);
    this.orderId = getString("order_id", leaveObj);
    this.state = getString("state", leaveObj);
    this.needPercentage = getString("need_percentage", leaveObj);
    this.jobHour = getString("job_hour", leaveObj);
    this.techId = getString("tech_id", leaveObj);
    this.operationSerial = getString("operation_srl", leaveObj);
  }

  /**
   * Returns null rather than an empty list when the array is missing or empty; otherwise one
   * record per element, in order.
   */
  public static ArrayList parseList(String listKey, JSONObject obj) {
    JSONArray leaveArray = getArray(listKey, obj);
    if ((leaveArray != null) && (leaveArray.length() > 0)) {
      ArrayList items = new ArrayList();
      int count = leaveArray.length();
      for (int i = 0; i < count; i++) {
        JSONObject leaveObj = getObjectAt(i, leaveArray);
        LeaveRecord leave = new LeaveRecord(leaveObj);
        items.add(leave);
      }
      return items;
    }
    return null;
  }
}
