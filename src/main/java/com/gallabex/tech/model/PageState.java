/*
 * Paging cursor: pageIndex starts at 1 and each nextPage call adds one, while hasMore starts out
 * true.
 */
package com.gallabex.tech.model;

public class PageState
{
  public int pageIndex = 1;
  public boolean hasMore = true;

  public void nextPage()
  {
    this.pageIndex += 1;
  }
}
