/*
 * Joins all seven fields into one string so a single assert checks them: given keys keep their
 * values, the absent vipStatus reads 0 and vipNo reads null.
 */
package com.ks.kaishustory.bean.vip;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UserVipTest {

    @Test
    public void parseKeepsTheJsonFields() {
        UserVip vip = UserVip.parse("{'userId':5,'nickName':'k','endTime':18000000000,'vipRights':'r','isCloseVipTip':true}");
        assertEquals("5k18000000000rtrue0null", vip.userId + vip.nickName + vip.endTime + vip.vipRights + vip.isCloseVipTip
                + vip.vipStatus + vip.vipNo);
    }
}
