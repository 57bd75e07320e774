/*
 * Empty subclass that binds PublicUseBean's T to itself.
 */
package com.ks.kaishustory.bean;

public class SessionTokenDeviceIdBean extends PublicUseBean<SessionTokenDeviceIdBean> {
}
