/*
 * Rating summary for a tech, parsed from JSON into eleven string fields: comment counts split into
 * good, normal and bad, averages for punctuality, attitude and quality, and identity fields. No
 * arithmetic is done here, and numbers stay as the text the response sent. parseList builds one
 * summary per array element.
 */
package com.gallabex.tech.model.work;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.gallabex.tech.model.BaseModel;

public class CommentStats extends BaseModel
{
  public String normalCommentNum;
  public String badCommentNum;
  public String goodCommentNum;
  public String commentNum;
  public String allServiceIntegral;
  public String avgServiceOntime;
  public String avgServiceAttitude;
  public String avgServiceQuality;
  public String headPortraitUrl;
  public String techId;
  public String techAliasName;

  public CommentStats()
  {
  }

  public CommentStats(JSONObject obj)
  {
    this.normalCommentNum = getString("normal_comment_num", obj);
    this.badCommentNum = getString("bad_comment_num", obj);
    this.goodCommentNum = getString("good_comment_num", obj);
    this.commentNum = getString("comment_num", obj);
    this.allServiceIntegral = getString("all_service_integral", obj);
    this.avgServiceOntime = getString("avg_service_ontime", obj);
    this.avgServiceAttitude = getString("avg_service_attitude", obj);
    this.avgServiceQuality = getString("avg_service_quality", obj);
    this.headPortraitUrl = getString("head_portrait_url", obj);
    this.techId = getString("tech_id", obj);
    this.techAliasName = getString("tech_alias_name", obj);
  }

  /**
   * Returns null rather than an empty list when the key is missing, not an array or empty.
   */
  public static ArrayList parseList(String listKey, JSONObject obj) {
    JSONArray array = getArray(listKey, obj);
    if ((array != null) && (array.length() > 0)) {
      ArrayList items = new ArrayList();
      int count = array.length();
      for (int i = 0; i < count; i++) {
        // A non-object element gives null here, and the constructor then throws
        // NullPointerException.
        JSONObject arrObj = getObjectAt(i, array);
        CommentStats item = new CommentStats(arrObj);
        items.add(item);
      }
      return items;
    }
    return null;
  }
}
