package com.teldatra.alias3.enums;

/**
 * 交易类型
 */
public enum TransactionType {

  RECHARGE,       // 充值
  GRAB_DOLL,    // 抓娃娃
  POSTAGE,      // 邮费
  /**
   * Declaration order sets the ordinals; existing constants keep their position when new ones are
   * appended.
   */
  ADMIN_OPERATION,  // 后台操作
  POINTS_EXCHANGE, // 兑币
  FREE_SIGNUP, //免费兑币优惠

  INVITATION_REWARD,
  SIGN_IN_REWARD,
  COMFORT,
  RECHARGE_ALI,    //阿里充值

  //月卡购买
  WX_WEEK_VIP,
  WX_MONTH_VIP,
  ALI_WEEK_VIP,
  ALI_MONTH_VIP,

  //月卡抽币
  WEEK_VIP_REWARD,
  MONTH_VIP_REWARD,
  ;

}
