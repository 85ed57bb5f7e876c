/*
 * Income and performance figures copied as text from one JSON object; parseObject first looks up
 * the nested object under a given key.
 */
package com.gallabex.tech.model.work;

import org.json.JSONObject;

import com.gallabex.tech.model.BaseModel;

public class IncomeStats extends BaseModel
{
  public String subsidyAmount;
  public String goodCommentRate;
  public String commentNum;
  public String redbagUsageRate;
  public String successOrderNum;
  public String allAmount;
  public String todayAmount;

  public IncomeStats()
  {
  }

  public IncomeStats(JSONObject statsObj)
  {
    this.subsidyAmount = getString("subsidy_amount", statsObj);
    this.goodCommentRate = getString("good_comment_rate", statsObj);
    this.commentNum = getString("comment_num", statsObj);
    this.redbagUsageRate = getString("redbag_usage_rate", statsObj);
    this.successOrderNum = getString("success_order_num", statsObj);
    this.allAmount = getString("all_amount", statsObj);
    this.todayAmount = getString("today_amount", statsObj);
  }

  /**
   * Returns null when the key is missing or its value is not a JSON object.
   */
  public static IncomeStats parseObject(String objKey, JSONObject obj) {
    JSONObject statsObj = getObject(objKey, obj);
    if (statsObj != null) {
      IncomeStats stats = new IncomeStats(statsObj);
      return stats;
    }
    return null;
  }
}
