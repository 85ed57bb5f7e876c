/*
 * Builds an order from JSON and attaches its coupons by running Coupon.parseList on the list key.
 * When the response carries no use_redbag_amount, the constructor derives redbagAmount: it sums
 * the coupon face values and formats the integer total through FormatUtils.fenToYuanText.
 * parseList builds one order per element of a named array.
 */
package com.gallabex.tech.model.order;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.gallabex.tech.util.FormatUtils;
import com.gallabex.tech.model.BaseModel;

public class OrderDetail extends BaseModel
{
  public String productPrice;
  public String orderId;
  public String userId;
  public String preServiceTime;
  public String techId;
  public String techAliasName;
  public String projectName;
  public String productName;
  public String realMoney;
  public String allMoney;
  public String redbagAmount;
  /**
   * Raw list of Coupon objects, or null when the order has no non-empty list array; the summing
   * loop casts each element to Coupon.
   */
  public List items;

  public OrderDetail()
  {
  }

  public OrderDetail(JSONObject orderObj) {
    this.productPrice = getString("service_product_price", orderObj);
    this.orderId = getString("order_id", orderObj);
    this.userId = getString("user_id", orderObj);
    this.preServiceTime = getString("pre_service_time", orderObj);
    this.techId = getString("tech_id", orderObj);
    this.techAliasName = getString("tech_alias_name", orderObj);
    this.projectName = getString("service_project_name", orderObj);
    this.productName = getString("service_product_name", orderObj);
    this.realMoney = getString("service_real_money", orderObj);
    this.allMoney = getString("service_all_money", orderObj);
    this.redbagAmount = getString("use_redbag_amount", orderObj);
    this.items = Coupon.parseList("list", orderObj);
    // Without a given redbag amount, sum up the face values of the attached coupons
    if ((TextUtils.isEmpty(this.redbagAmount)) && (this.items != null)) {
      int sum = 0;
      for (Object item : this.items) {
        Coupon coupon = (Coupon) item;
        // Coupons with empty face values are skipped; for example, face values "500", "", "abc"
        // and "1000" sum to 1500, because "abc" fails to parse and adds 0.
        if (!TextUtils.isEmpty(coupon.faceValue)) {
          int faceValue = 0;
          // Any parse exception, such as on "12.5", leaves faceValue at 0 instead of failing the
          // whole order.
          try {
            faceValue = Integer.parseInt(coupon.faceValue);
          } catch (Exception e) {
          }
          sum += faceValue;
        }
      }
      // The int total in fen is handed over as yuan text, e.g. 1500 gives "15".
      this.redbagAmount = FormatUtils.fenToYuanText(String.valueOf(sum));
    }
  }

  /**
   * Returns null for a missing or empty array; each element goes through the constructor, coupon
   * summing included.
   */
  public static ArrayList parseList(String listKey, JSONObject obj) {
    JSONArray orderArray = getArray(listKey, obj);
    if ((orderArray != null) && (orderArray.length() > 0)) {
      ArrayList items = new ArrayList();
      int count = orderArray.length();
      for (int i = 0; i < count; i++) {
        JSONObject orderObj = getObjectAt(i, orderArray);
        OrderDetail order = new OrderDetail(orderObj);
        items.add(order);
      }
      return items;
    }
    return null;
  }
}
