/*
 * Comment record parsed from JSON into eleven string fields plus a list of image urls split out of
 * url_list. parseList builds one item per element of a named array.
 */
package com.gallabex.tech.model.work;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.gallabex.tech.model.BaseModel;

public class CommentItem extends BaseModel
{
  public String userHeadPicUrl;
  public String techId;
  public String userId;
  public String orderId;
  public String createTime;
  public String urlList;
  public String commentInfo;
  public String serviceIntegral;
  public String serviceOntime;
  public String serviceAttitude;
  public String serviceQuality;
  /**
   * Null unless url_list yields at least one part after splitting; otherwise the parts in their
   * original order.
   */
  public ArrayList imageUrls;

  public CommentItem()
  {
  }

  public CommentItem(JSONObject commentObj)
  {
    this.userHeadPicUrl = getString("user_head_pic_url", commentObj);
    this.techId = getString("tech_id", commentObj);
    this.userId = getString("user_id", commentObj);
    this.orderId = getString("order_id", commentObj);
    this.createTime = getString("create_time", commentObj);
    this.urlList = getString("url_list", commentObj);
    this.commentInfo = getString("comment_info", commentObj);
    this.serviceIntegral = getString("service_integral", commentObj);
    this.serviceOntime = getString("service_ontime", commentObj);
    this.serviceAttitude = getString("service_attitude", commentObj);
    this.serviceQuality = getString("service_quality", commentObj);

    // url_list holds the image urls separated by '~'
    if ((!TextUtils.isEmpty(this.urlList)) && (this.urlList.split("~") != null) && (this.urlList.split("~").length > 0)) {
      this.imageUrls = new ArrayList();
      // The string is split again on every check and pass; each split returns the same parts, so
      // the loop copies them in order.
      for (int i = 0; i < this.urlList.split("~").length; i++)
        this.imageUrls.add(this.urlList.split("~")[i]);
    }
  }

  /**
   * Returns null for a missing or empty array; an element that is not an object makes the
   * constructor throw NullPointerException.
   */
  public static ArrayList parseList(String listKey, JSONObject obj)
  {
    JSONArray commentArray = getArray(listKey, obj);
    if ((commentArray != null) && (commentArray.length() > 0)) {
      ArrayList items = new ArrayList();
      int count = commentArray.length();
      for (int i = 0; i < count; i++) {
        JSONObject commentObj = getObjectAt(i, commentArray);
        CommentItem comment = new CommentItem(commentObj);
        items.add(comment);
      }
      return items;
    }
    return null;
  }
}
