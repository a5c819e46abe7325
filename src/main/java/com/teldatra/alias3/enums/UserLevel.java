package com.teldatra.alias3.enums;

/**
 * 用户等级
 */
public enum UserLevel {

  /**
   * Ordinals follow declaration order, so compareTo ranks REGISTER_USER lowest.
   */
  REGISTER_USER,  // 注册用户
  MIDDLE_USER,    // 收费用户
  HIGH_USER;  // 高级用户

}
