/*
 * Copies one JSON object of operation data into nine string fields; parseObject first fetches the
 * nested object under the given key and builds from that.
 */
package com.gallabex.tech.model.message;

import org.json.JSONObject;

import com.gallabex.tech.model.BaseModel;

public class TechOperation extends BaseModel
{
  public String operationTime;
  public String createTime;
  public String dealFlag;
  public String techUserId;
  public String comType;
  public String remark;
  public String messageInfo;
  public String comId;
  public String operationSerial;

  public TechOperation()
  {
  }

  public TechOperation(JSONObject opObj)
  {
    this.operationTime = getString("operation_time", opObj);
    this.createTime = getString("create_time", opObj);
    this.dealFlag = getString("deal_flag", opObj);
    // The JSON keys do not match the field names here and below: id_tech_user, com_typ and
    // operation_srl.
    this.techUserId = getString("id_tech_user", opObj);
    this.comType = getString("com_typ", opObj);
    this.remark = getString("remark", opObj);
    this.messageInfo = getString("message_info", opObj);
    this.comId = getString("com_id", opObj);
    this.operationSerial = getString("operation_srl", opObj);
  }

  /**
   * Returns null when the key is absent or holds a non-object, so callers must check before use.
   */
  public static TechOperation parseObject(String objKey, JSONObject obj) {
    JSONObject techObj = getObject(objKey, obj);
    if (techObj != null) {
      TechOperation operation = new TechOperation(techObj);
      return operation;
    }
    return null;
  }
}
