/*
 * Stand-in for the NUI demo's Auth (mit.alibaba.nuidemo.Auth), which asks Alibaba Cloud for a
 * token with an AccessKey. The stand-in NativeNui needs none: this answers a ticket at once, with
 * the given app key and a placeholder token, and calls no service.
 */
package mit.alibaba.nuidemo;

import com.alibaba.fastjson.JSONObject;

public class Auth {
    public static JSONObject getAliYunTicket(String appKey, String accessKeyId, String accessKeySecret) {
        JSONObject ticket = new JSONObject();
        ticket.put("app_key", appKey);
        ticket.put("token", "stand-in");
        return ticket;
    }
}
