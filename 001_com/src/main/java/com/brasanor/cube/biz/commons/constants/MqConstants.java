/*
 * Message-queue topic and tag names shared as string constants; as interface fields each is
 * implicitly public static final, so producers and consumers that reference the same constant use
 * the same name. Topics and tags are separate constants, so a sender picks one of each.
 */
package com.brasanor.cube.biz.commons.constants;

/**
 * mq常量
 * 
 *
 */
public interface MqConstants {
	/**
	 * Trade sync uses this topic together with the tag on the next line.
	 */
	String IMK_TRADE_SYNC_TOPIC = "IMK_TRADE_SYNC";
	String IMK_TRADE_SYNC_TAG = "IMK_TRADE_SYNC_TAG";
	
	
	//活动状态同步
	String ACTIVITY_SYNC_ENABLE_TAG = "ACTIVITY_SYNC_ENABLE_TAG";//开启
	String ACTIVITY_SYNC_DISABLE_TAG = "ACTIVITY_SYNC_DISABLE_TAG";//关闭
	
	/**
	 * The constant name differs from its value, which ends in _SYNC_TAG, so code should reference
	 * the constant rather than retype the string.
	 */
	String BESTORE_MEMBER_LEVEL_UPDATE = "BESTORE_MEMBER_LEVEL_UPDATE_SYNC_TAG";//bestore会员等级更新(mbl等级同步)

	String BESTORE_MEMBER_POINT_UPDATE = "BESTORE_MEMBER_POINT_UPDATE_SYNC_TAG";//bestore会员积分更新(mbl积分同步)
	
	String BESTORE_MEMBER_BALANCE_UPDATE = "BESTORE_MEMBER_BALANCE_UPDATE_SYNC_TAG";//bestore会员余额更新(mbl余额同步)
	
	String MEMBER_ALIPAY_LIVE_UPDATE = "MEMBER_ALIPAY_LIVE_UPDATE_SYNC_TAG";//会员支付宝生活同步更新
	
	//标签关联等级
	String MARKETING_LEVEL_TAG = "marketing_level_tag";
	
    //wechat
	//京东会员等级更新
	String JD_WECHAT_LEVEL_UPDATE_SYNC_TOPIC = "JD_WECHAT_LEVEL_UPDATE_SYNC_TOPIC ";
	String JD_WECHAT_LEVEL_UPDATE_SYNC_TAG = "JD_WECHAT_LEVEL_UPDATE_SYNC_TAG";
	//礼品卡
	//初始化新增账户
	String GIFT_CARD_INIT_NEW_ACCOUNT_TAG = "GIFT_CARD_INIT_NEW_ACCOUNT_TAG";
	//重算账户余额信息
	String GIFT_CARD_RECALCULATE_ACCOUNT_TAG = "GIFT_CARD_RECALCULATE_ACCOUNT_TAG";
	
	//中台会员
	//ONEID注册推送
	String MEMBER_ONEID_REGISTER = "MEMBER_REGISTER_ONEID_TAG";

	//手机号变更
	String MEMBER_PHONE_TAG = "MEMBER_PHONE_TAG";
	//ONEID 注销推送
	String MEMBER_ONEID_CANCEL = "MEMBER_CANCEL_ONEID_TAG";
	
	/** level_init_trigger **/
    String LEVEL_INIT_TRIGGER_TAG = "LEVEL_INIT_TRIGGER_TAG";
    /**
     * Level initialization has both a topic and a tag; the insert-log and push-third tags below
     * have no topic of their own here.
     */
    String LEVEL_INIT_TRIGGER_TOPIC = "LEVEL_INIT_TRIGGER_TOPIC";
    
    /** 插入数据库 **/
    String INSERT_LEVEL_LOG_TAG = "INSERT_LEVEL_LOG_TAG";
    
    
    /**push 到第三方业务方**/
    String LEVEL_INIT_PUSH_THIRD_TAG = "LEVEL_INIT_PUSH_THIRD_TAG";
    
    
    /** 会员可用积分清0 主topic **/
    String POINT_CLEAN_MAIN_TOPIC = "POINT_CLEAN_MAIN_TOPIC";
    /**
     * Point clearing and pending-point rebuild each split into a main and a final topic.
     */
    String POINT_CLEAN_FINAL_TOPIC = "POINT_CLEAN_FINAL_TOPIC";
    
    /** 待发积分重新入账 **/
    String REBUILD_WAIT_POINT_MAIN_TOPIC = "REBUILD_WAIT_POINT_MAIN_TOPIC";
    String REBUILD_WAIT_POINT_FIANL_TOPIC = "REBUILD_WAIT_POINT_FIANL_TOPIC";
    
    
   
    
    
    /**
     * 微信小程序注册新会员推topic
     *   
     */
    String WECHAT_APPLET_REGISTER_TOPIC = "WECHAT_APPLET_REGISTER_TOPIC";
    
    
    
    
}
