/*
 * Adds nothing to PublicUseBean beyond naming itself as T.
 */
package com.ks.kaishustory.bean;

public class MasterUser extends PublicUseBean<MasterUser> {
}
