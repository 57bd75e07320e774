/*
 * Holds a user's VIP membership data (status, validity times, payment and card details) plus two
 * close-tip fields, built from JSON through parse.
 */
package com.ks.kaishustory.bean.vip;

import com.ks.kaishustory.bean.BeanParseUtil;
import com.ks.kaishustory.bean.PublicUseBean;

public class UserVip extends PublicUseBean<UserVip> {
    public int userId;
    public String nickName;
    public String headImgUrl;
    public int isMonthly;
    public int vipStatus;
    public long startTime;
    public long endTime;//到期时间
    public String payType;
    public int cardType;
    public int remainTime;
    public long nextPayTime;
    public long serviceTime;//系统时间
    public String vipRights;
    public String vipNo;

    /**
     * Delegates to BeanParseUtil with UserVip.class as the target type.
     */
    public static UserVip parse(String json) {
        return BeanParseUtil.parse(json,UserVip.class);
    }


    public long closeVipTipTime;
    public boolean isCloseVipTip;
}
