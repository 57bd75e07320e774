/*
 * No fields; it only fixes PublicUseBean's type argument to this class.
 */
package com.ks.kaishustory.bean.babyachi;

import com.ks.kaishustory.bean.PublicUseBean;

public class BabyAchiDetailBean extends PublicUseBean<BabyAchiDetailBean> {
}
