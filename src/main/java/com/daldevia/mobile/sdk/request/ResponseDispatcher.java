/*
 * Forwards responses and errors to a ResponseLogger when one is set; with no logger, both
 * callbacks do nothing.
 */
package com.daldevia.mobile.sdk.request;

import org.apache.http.HttpEntity;

import com.daldevia.mobile.sdk.http.log.ResponseLogger;
import com.daldevia.mobile.sdk.log.Logger;

public abstract class ResponseDispatcher
  implements ResponseListener
{
  private ResponseLogger listener;
  protected boolean enabled = true;

    @Override
    public void onResponse(HttpEntity entity, Object... args) {
        if (listener != null) {
            try {
                listener.logEntity(entity, args);
            } catch (Exception e) {
                // An exception from logEntity becomes code -1000 with the logger's class name,
                // which onError passes back to the logger's log method before the exception is
                // logged.
                onError(-1000, "PARSE ERROR : " + listener.getClass().getName());
                Logger.error(this, e);
            }
        }
    }
/** 设置是否开启
 * @param enabled
 */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onError(int code, String message, Object... args) {
        if (listener != null)
            listener.log(code, message, args);
    }
}
