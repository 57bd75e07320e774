/*
 * Self-typed PublicUseBean subclass whose body is empty.
 */
package com.ks.kaishustory.bean;

public class KaishuFirstGiftBean extends PublicUseBean<KaishuFirstGiftBean> {
}
