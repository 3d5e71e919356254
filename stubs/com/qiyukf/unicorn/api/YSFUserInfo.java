/* Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which no registry serves: only the members the app calls. */
package com.qiyukf.unicorn.api;

/** The signed-in user that the service chat shows to the agent: an id and a JSON array of fields. */
public class YSFUserInfo {
    public String userId;
    public String data;
}
