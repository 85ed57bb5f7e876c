/*
 * Turns an HTTP entity into a JSONObject for subclasses: onResponse decodes the body, gunzipping
 * it when Content-Encoding is gzip and reading it as UTF-8 otherwise, then hands the parsed object
 * to onJson. A null entity, an empty body or any read or parse error ends in onFailure with -1,
 * and onError forwards straight to onFailure; the extra objects pass through unchanged.
 */
package com.daldevia.mobile.sdk.http.handler;

import android.text.TextUtils;

import com.daldevia.mobile.sdk.request.ResponseListener;
import com.daldevia.mobile.sdk.log.Logger;
import com.daldevia.mobile.sdk.util.StreamUtils;

import java.io.IOException;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public abstract class JsonResponseHandler implements ResponseListener {

    public void execute(String... args) {

    }

    protected abstract void onFailure(int statusCode, String responseBody, Object... objects);

    protected abstract void onJson(JSONObject json, Object... objects);


    @Override
    public final void onResponse(HttpEntity response, Object... objects) {
        if (response != null) {
            try {
                String content = null;
                Header contentEncoding = response.getContentEncoding();
                if ((contentEncoding != null) && ("gzip".equalsIgnoreCase(contentEncoding.getValue()))) {
                	content = StreamUtils.readFully(new GZIPInputStream(response.getContent()));
                } else {
                    content = EntityUtils.toString(response, "UTF-8");
                }

                if (!TextUtils.isEmpty(content)) {
                    JSONObject json = new JSONObject(content);
                    Logger.debug(this, json.toString());
                    onJson(json, objects);
                    // Returning skips the trailing onFailure; the finally block still consumes the
                    // entity first.
                    return;
                }
            } catch (Exception e) {
                Logger.debug(this, e);
            } finally {
                // Runs on success and failure alike, releasing the entity's content; a failure
                // here is only logged.
                try {
                    response.consumeContent();
                } catch (IOException e) {
                    Logger.debug(this, e);
                }

            }
        }
        onFailure(-1, "解析异常", objects);
    }

    @Override
    public final void onError(int statusCode, String responseBody, Object... objects) {
        onFailure(statusCode, responseBody, objects);
    }

}
