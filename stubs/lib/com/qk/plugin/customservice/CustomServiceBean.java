// Stand-in for the QK customer-service plugin's user description
// (com.qk.plugin.customservice.CustomServiceBean): what the app tells the support desk about the user.
package com.qk.plugin.customservice;

public class CustomServiceBean {
    public String uid;
    public String username;
    public String rolebalance;
    public String nickNameId;
    public String nickName;
    public String nickNameNote;
    public String roleServerName;
    public String iconUrl;
    public String productCode;
    public String vipLevel;
}
