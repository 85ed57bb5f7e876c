/*
 * Parses the full shop-and-tech profile JSON into one object. Nested shop addresses come through
 * ShopAddress.parseList, the string fields through optString, and two display times are derived
 * from the raw work hours with DateUtils.formatHour. The only constructor takes a JSON object, and
 * parseObject reads the nested object under a given key, returning null when it is absent.
 */
package com.gallabex.tech.model.profile;

import com.gallabex.tech.util.DateUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import com.gallabex.tech.model.BaseModel;

public class ShopDetail extends BaseModel
{
  /**
   * Null when shop_address_list is missing or empty, so callers must check it before iterating.
   */
  public ArrayList shopAddressList;
  /**
   * These empty initial values are always replaced in the constructor by the optString result for
   * their keys.
   */
  public String awardInfo = "";
  public String profileInfo = "";
  public String shareTitle2;
  public String shareTitle1;
  public String homePage;
  public String helperInfo;
  public String serviceTypeName;
  public String shopName;
  public String token;
  public String beginWorkHour;
  public String endWorkHour;
  public String endWorkTime;
  public String beginWorkTime;
  public String level;
  public String jobPosition;
  public String serviceType;
  public String shopId;
  public String oldAvgPrice;
  public String avgMoney;
  public String serviceRange;
  public String remark;
  public String state;
  public String operationTime;
  public String createTime;
  public String idCard;
  public String headPortraitUrl;
  public String latitude;
  public String longitude;
  public String address;
  public String cityName;
  public String cityId;
  public String provinceId;
  public String provinceName;
  public String mobile;
  public String gender;
  public String aliasName;
  public String name;
  public String techId;
  /** Collection count of the logged-in tech, copied from get_shop_tech_list by the calendar. */
  public String collectionNum;
  /** Sent by the heartbeat as id_tech_user / com_type (the keys TechOperation reads back). */
  public String techUserId;
  public String comType;
  /**
   * The constructor does not assign this, so it stays empty unless it is set later; collectionNum
   * likewise starts as null.
   */
  public String defaultText = "";

  public ShopDetail(JSONObject obj) {
    this.shopAddressList = ShopAddress.parseList("shop_address_list", obj);
    this.awardInfo = getString("award_info", obj);
    this.profileInfo = getString("profile_info", obj);
    this.shareTitle2 = getString("share_title_2", obj);
    this.shareTitle1 = getString("share_title_1", obj);
    this.homePage = getString("home_page", obj);
    // The helper text is read from the key gallabex_helper_info.
    this.helperInfo = getString("gallabex_helper_info", obj);
    this.serviceTypeName = getString("service_type_name", obj);
    this.shopName = getString("shop_name", obj);
    this.token = getString("token", obj);
    this.beginWorkHour = getString("begin_work_hour", obj);
    this.endWorkHour = getString("end_work_hour", obj);
    // These two calls must come after both hour fields are read; placed earlier, formatHour would
    // receive null instead of the response text.
    this.endWorkTime = DateUtils.formatHour(this.endWorkHour);
    this.beginWorkTime = DateUtils.formatHour(this.beginWorkHour);
    this.level = getString("level", obj);
    this.jobPosition = getString("job_position", obj);
    this.serviceType = getString("service_type", obj);
    this.shopId = getString("shop_id", obj);
    this.oldAvgPrice = getString("old_avg_price", obj);
    this.avgMoney = getString("avg_money", obj);
    this.serviceRange = getString("service_range", obj);
    this.remark = getString("remark", obj);
    this.state = getString("state", obj);
    this.operationTime = getString("operation_time", obj);
    this.createTime = getString("create_time", obj);
    this.idCard = getString("id_card", obj);
    this.headPortraitUrl = getString("head_portrait_url", obj);
    this.latitude = getString("latitude", obj);
    this.longitude = getString("longitude", obj);
    this.address = getString("address", obj);
    this.cityName = getString("city_name", obj);
    this.cityId = getString("city_id", obj);
    // The province fields are read from the keys provin_id and provin_name.
    this.provinceId = getString("provin_id", obj);
    this.provinceName = getString("provin_name", obj);
    this.mobile = getString("mobile", obj);
    this.gender = getString("gender", obj);
    this.aliasName = getString("alias_name", obj);
    this.name = getString("name", obj);
    this.techId = getString("tech_id", obj);
    this.techUserId = getString("id_tech_user", obj);
    this.comType = getString("com_type", obj);
  }

  /**
   * Returns null when the key is missing or not an object; otherwise a fully parsed ShopDetail.
   */
  public static ShopDetail parseObject(String objKey, JSONObject obj) {
    JSONObject detailObj = getObject(objKey, obj);
    if (detailObj != null) {
      ShopDetail item = new ShopDetail(detailObj);
      return item;
    }
    return null;
  }
}
