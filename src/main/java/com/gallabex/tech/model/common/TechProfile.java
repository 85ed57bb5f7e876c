/*
 * Builds a tech profile by copying seven string keys from a JSON object, and parseList turns a
 * named JSON array into an ArrayList of such profiles. Every field is read through optString, so
 * an absent key leaves empty text rather than null.
 */
package com.gallabex.tech.model.common;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.gallabex.tech.model.BaseModel;

public class TechProfile extends BaseModel
{
  public String commentNum;
  public String collectionNum;
  public String preOrderNum;
  public String gender;
  public String aliasName;
  public String techId;
  public String name;

  public TechProfile()
  {
  }

  public TechProfile(JSONObject techUserObj)
  {
    this.commentNum = getString("tech_comment_num", techUserObj);
    this.collectionNum = getString("tech_collection_num", techUserObj);
    this.preOrderNum = getString("tech_pre_order_num", techUserObj);
    this.gender = getString("gender", techUserObj);
    this.aliasName = getString("alias_name", techUserObj);
    this.techId = getString("tech_id", techUserObj);
    this.name = getString("name", techUserObj);
  }

  /**
   * Returns null, not an empty list, when the key is missing, is not an array or holds no
   * elements; otherwise it returns one profile per element, in array order.
   */
  public static ArrayList parseList(String listKey, JSONObject obj) {
    JSONArray userArray = getArray(listKey, obj);
    if ((userArray != null) && (userArray.length() > 0)) {
      ArrayList items = new ArrayList();
      int count = userArray.length();
      for (int i = 0; i < count; i++) {
        // An element that is not a JSON object yields null here, and the constructor then throws
        // NullPointerException when it reads from it.
        JSONObject userObj = getObjectAt(i, userArray);
        TechProfile tech = new TechProfile(userObj);
        items.add(tech);
      }
      return items;
    }
    return null;
  }
}
