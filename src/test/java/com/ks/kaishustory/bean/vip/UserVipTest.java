package com.ks.kaishustory.bean.vip;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UserVipTest {

    @Test
    public void parseKeepsTheJsonFields() {
        UserVip vip = UserVip.parse("{'userId':5,'nickName':'k','isMonthly':1,'vipStatus':2,'endTime':18000000000,"
                + "'serviceTime':17,'vipRights':'r','isCloseVipTip':true}");
        assertEquals("5k12 18000000000 17rtrue null0", vip.userId + vip.nickName + vip.isMonthly + vip.vipStatus + " "
                + vip.endTime + " " + vip.serviceTime + vip.vipRights + vip.isCloseVipTip + " " + vip.vipNo + vip.cardType);
    }
}
