/*
 * User entry in a red-bag listing, built from JSON with ten string fields. parseList turns a named
 * array into an ArrayList of these entries, and returns null when there is nothing to turn.
 */
package com.gallabex.tech.model.order;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.gallabex.tech.model.BaseModel;

public class RedbagUser extends BaseModel
{
  public String remark;
  public String userType;
  public String age;
  public String remarkName;
  public String redNumber;
  public String userId;
  public String headPortraitUrl;
  public String userName;
  public String mobile;
  public String amountMoney;
  /**
   * The constructor never sets this, so it stays an empty string unless it is assigned later.
   */
  public String label = "";

  public RedbagUser()
  {
  }

  public RedbagUser(JSONObject userObj) {
    this.remark = getString("remark", userObj);
    // The JSON key is plain type, stored as userType.
    this.userType = getString("type", userObj);
    this.age = getString("age", userObj);
    this.remarkName = getString("remark_name", userObj);
    this.redNumber = getString("red_number", userObj);
    this.userId = getString("user_id", userObj);
    this.headPortraitUrl = getString("head_portrait_url", userObj);
    this.userName = getString("user_name", userObj);
    this.mobile = getString("mobile", userObj);
    this.amountMoney = getString("amount_money", userObj);
  }

  /**
   * Returns null for a missing, non-array or empty value under the key; otherwise one RedbagUser
   * per element.
   */
  public static ArrayList parseList(String listKey, JSONObject obj) {
    JSONArray userArray = getArray(listKey, obj);
    if ((userArray != null) && (userArray.length() > 0)) {
      ArrayList items = new ArrayList();
      int count = userArray.length();
      for (int i = 0; i < count; i++) {
        JSONObject userObj = getObjectAt(i, userArray);
        RedbagUser item = new RedbagUser(userObj);
        items.add(item);
      }
      return items;
    }
    return null;
  }
}
