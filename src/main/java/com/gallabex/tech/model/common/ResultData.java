/*
 * Serializable holder for a result's text, paging numbers, token and two raw-typed maps, with no
 * logic of its own.
 */
package com.gallabex.tech.model.common;

import java.io.Serializable;
import java.util.HashMap;

public class ResultData
  implements Serializable
{
  public String text;
  public int pageNo;
  public int pageSize;
  public int totalCount;
  public String token = "";
  public HashMap extras = new HashMap();
  public HashMap params = new HashMap();
}
