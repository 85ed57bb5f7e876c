/*
 * Rest-day record: the constructor copies five strings from JSON, then parseDate converts rest_day
 * through DateUtils.parseDate into restDate. When that parse succeeds, it also fills a yyyyMMdd
 * dayKey. parseList builds one record per array element.
 */
package com.gallabex.tech.model.work;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import com.gallabex.tech.util.DateUtils;
import com.gallabex.tech.model.BaseModel;

public class RestDay extends BaseModel
{
  public String operationTime;
  public String createTime;
  public String flag;
  public String restDay;
  public String restSerial;
  public Date restDate;
  /**
   * Four-digit year, two-digit month and two-digit day with no separators, or null when restDate
   * could not be parsed.
   */
  public String dayKey;

  public RestDay()
  {
  }

  public RestDay(JSONObject restObj)
  {
    this.operationTime = getString("operation_time", restObj);
    this.createTime = getString("create_time", restObj);
    this.flag = getString("flag", restObj);
    this.restDay = getString("rest_day", restObj);
    this.restSerial = getString("rest_srl", restObj);
    parseDate();
  }

  /**
   * Returns null rather than an empty list for a missing or empty array.
   */
  public static ArrayList parseList(String listKey, JSONObject obj) {
    JSONArray restArray = getArray(listKey, obj);
    if ((restArray != null) && (restArray.length() > 0)) {
      ArrayList items = new ArrayList();
      int count = restArray.length();
      for (int i = 0; i < count; i++) {
        JSONObject restObj = getObjectAt(i, restArray);
        RestDay item = new RestDay(restObj);
        items.add(item);
      }
      return items;
    }
    return null;
  }

  /**
   * Can be called again after restDay changes; if the new parse gives null, restDate becomes null
   * but dayKey keeps its previous value.
   */
  public void parseDate() {
    this.restDate = DateUtils.parseDate(this.restDay);
    // A new formatter is made on each call, using the default locale and time zone.
    SimpleDateFormat dayKeyFormat = new SimpleDateFormat("yyyyMMdd");
    if (this.restDate != null)
      this.dayKey = dayKeyFormat.format(this.restDate);
  }
}
