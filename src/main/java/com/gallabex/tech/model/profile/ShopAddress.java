/*
 * Shop address parsed from JSON into six string fields. The only constructor takes a JSON object,
 * so instances are built only through it or through parseList.
 */
package com.gallabex.tech.model.profile;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.gallabex.tech.model.BaseModel;

public class ShopAddress extends BaseModel
{
  public String workDesc;
  public String workName;
  public String shopAddress;
  public String techId;
  public String shopId;
  public String id;

  public ShopAddress(JSONObject obj)
  {
    // Work description and name come from the short keys workmdesc and workm.
    this.workDesc = getString("workmdesc", obj);
    this.workName = getString("workm", obj);
    this.shopAddress = getString("shop_address", obj);
    this.techId = getString("tech_id", obj);
    this.shopId = getString("shop_id", obj);
    this.id = getString("id", obj);
  }

  /**
   * Returns null rather than an empty list when the array is missing or empty; ShopDetail stores
   * that null as is.
   */
  public static ArrayList parseList(String listKey, JSONObject obj) {
    JSONArray addressArray = getArray(listKey, obj);
    if ((addressArray != null) && (addressArray.length() > 0)) {
      ArrayList items = new ArrayList();
      int count = addressArray.length();
      for (int i = 0; i < count; i++) {
        JSONObject addressObj = getObjectAt(i, addressArray);
        ShopAddress item = new ShopAddress(addressObj);
        items.add(item);
      }
      return items;
    }
    return null;
  }
}
