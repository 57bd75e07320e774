/*
 * Declares no fields; it only names itself as PublicUseBean's type argument.
 */
package com.ks.kaishustory.bean;

public class AESPublicBean extends PublicUseBean<AESPublicBean> {
}
