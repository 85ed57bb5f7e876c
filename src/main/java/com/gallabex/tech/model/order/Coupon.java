/*
 * Coupon record parsed from JSON, with a parseList that converts a named array of coupon objects.
 * OrderDetail reads its coupons through parseList and sums their faceValue text.
 */
package com.gallabex.tech.model.order;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.gallabex.tech.model.BaseModel;

public class Coupon extends BaseModel
{
  public String name;
  public String fromInfo;
  public String beginTime;
  public String endTime;
  /**
   * Kept as text; OrderDetail parses it with Integer.parseInt, so a non-integer value counts as 0
   * there.
   */
  public String faceValue;
  public String usedDate;
  public String state;
  public String flag;

  public Coupon()
  {
  }

  public Coupon(JSONObject couponObj)
  {
    this.name = getString("name", couponObj);
    this.fromInfo = getString("from_info", couponObj);
    this.beginTime = getString("begin_time", couponObj);
    this.endTime = getString("end_time", couponObj);
    this.faceValue = getString("face_value", couponObj);
    // Read from the mixed-case key coupon_usedDate.
    this.usedDate = getString("coupon_usedDate", couponObj);
    this.state = getString("state", couponObj);
    this.flag = getString("flag", couponObj);
  }

  /**
   * Returns null rather than an empty list when the array is missing or empty; otherwise one
   * Coupon per element, in order.
   */
  public static ArrayList parseList(String listKey, JSONObject obj) {
    JSONArray couponArray = getArray(listKey, obj);
    if ((couponArray != null) && (couponArray.length() > 0)) {
      ArrayList items = new ArrayList();
      int count = couponArray.length();
      for (int i = 0; i < count; i++) {
        JSONObject couponObj = getObjectAt(i, couponArray);
        Coupon coupon = new Coupon(couponObj);
        items.add(coupon);
      }
      return items;
    }
    return null;
  }
}
