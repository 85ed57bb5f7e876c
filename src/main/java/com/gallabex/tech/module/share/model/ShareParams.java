/*
 * Plain Serializable holder so it can travel as an Intent extra; every field, amounts and counts
 * included, is a String that starts null, and nothing here checks its format.
 */
package com.gallabex.tech.module.share.model;

import java.io.Serializable;

/**
 * The red bag built in CreateRedBagActivity, handed on (extra "CreateWeixinRedBean") to
 * ShareToWxCustomActivity and sent by SendCustomRedBagTask / SendWxRedBagTask under the server's
 * names: userId is one id or a comma list ("12,7,30"), dates are "yyyy.MM.dd", faceValue is in fen,
 * weixinType "2" friends / "1" moments, number the count of red bags.
 */
public class ShareParams implements Serializable {

    public String userId;
    public String serviceProjectId;
    public String beginTime;
    public String endTime;
    public String faceValue;
    public String description;
    public String weixinType;
    public String number;
}
