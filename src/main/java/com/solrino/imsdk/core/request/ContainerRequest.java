/*
 * Holds a container id and type and supplies them as the body that the inherited
 * BaseRequest.toJsonString extends with requester_info.
 */
package com.solrino.imsdk.core.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 容器请求
 */
public class ContainerRequest extends BaseRequest{
    private static final long serialVersionUID = 57864741L;


    private long containerId;
    private int  containerType;

    @Override
    public JSONObject toJsonObject(){
        JSONObject jsonObject = new JSONObject();
        try {
            // Both fields are primitives, so unset values are sent as 0 instead of being left out
            // of the JSON.
            jsonObject.put("container_id", containerId);
            jsonObject.put("container_type", containerType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public long getContainerId() {
        return containerId;
    }

    public int getContainerType() {
        return containerType;
    }

    public void setContainerId(long containerId) {
        this.containerId = containerId;
    }

    public void setContainerType(int containerType) {
        this.containerType = containerType;
    }
}
