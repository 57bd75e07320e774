package com.ks.kaishustory.bean;

/**
 * 各个 bean 的公共基类
 */
public class PublicUseBean<T> {
}
