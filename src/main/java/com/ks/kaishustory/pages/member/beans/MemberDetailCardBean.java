/*
 * Empty subclass that fixes PublicUseBean's T to this class.
 */
package com.ks.kaishustory.pages.member.beans;

import com.ks.kaishustory.bean.PublicUseBean;

public class MemberDetailCardBean extends PublicUseBean<MemberDetailCardBean> {
}
