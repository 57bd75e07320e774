/*
 * Declares no fields; ApiServiceTest expects the start-page request to yield one.
 */
package com.ks.kaishustory.bean;

public class AdBannerListData extends PublicUseBean<AdBannerListData> {
}
