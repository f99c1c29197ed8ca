package com.brasanor.cube.commons.constants;

/**
 * 
 * 全局配置Key接口
 *
 */
public interface GlobalConfig {
	
	/** 公共Mq消息属性. */
	String GLOBAL_MQ_CONFIG = "huieryun.messageregistryvo";
	
	/** 公共Cache 缓存属性. */
	String GLOBAL_CACHE_CONFIG = "huieryun.cacheregistryvo";
	
	/** 公共Env Profile 配置属性. */
	String GLOBAL_ENV_PROFILE = "huieryun.active.profile";

	/** 公共Mq 消息Topic 属性. */
	String DEFAUL_MQ_TOPIC = "yundt.commons.mq.topic.registryvo";
	
	//======== HUIERYUN 非统一配置项目 ========
	//注意:
	//	目前只支持非统一配置项目使用，使用配置管理.
	//		中心保持保留暂不处理
	/** 公共 item 数据源配置属性. */
	String CENTER_ITEM_DATASOURCE = "yundt.center.item.datasourcevo";
	
	/** 公共 user 数据源配置属性. */
	String CENTER_USER_DATASOURCE = "yundt.center.user.datasourcevo";
	
	/** 公共 data 账户中心数据源配置属性. */
	String CENTER_DATA_DATASOURCE = "yundt.center.data.datasourcevo";
	
	/** 公共 shop 数据源配置属性. */
	String CENTER_SHOP_DATASOURCE = "yundt.center.shop.datasourcevo";
	
	/** 公共 inventory 数据源配置属性. */
	String CENTER_INVENTORY_DATASOURCE = "yundt.center.inventory.datasourcevo";
	
	/** 公共 inventory scheduler 数据源调度配置属性. */
	String CENTER_INVENTORY_SCHEDULER = "yundt.center.inventory.scheduler.registryvo";
	
	/** 公共 inventory job Xxl数据源调度配置属性. */
	String CENTER_INVENTORY_JOB = "yundt.center.inventory.job.registryvo";
	
	/** 公共 logiStics 数据源配置属性. */
	String CENTER_LOGISTICS_DATASOURCE = "yundt.center.logistics.datasourcevo";
	
	/** 公共 logiStics scheduler 数据源调度配置属性. */
	String CENTER_LOGISTICS_SCHEDULER = "yundt.center.logistics.scheduler.registryvo";
	
	/** 公共 logiStics job Xxl数据源调度配置属性. */
	String CENTER_LOGISTICS_JOB = "yundt.center.logistics.job.registryvo";
	
	/** 公共 evaluation 数据源配置属性. */
	String CENTER_EVALUATION_DATASOURCE = "yundt.center.evaluation.datasourcevo";
	
	/** 公共 promotion 数据源配置属性. */
	String CENTER_PROMOTION_DATASOURCE = "yundt.center.promotion.datasourcevo";
	
	/** 公共 promotion scheduler 数据源调度配置属性. */
	String CENTER_PROMOTION_SCHEDULER = "yundt.center.promotion.scheduler.registryvo";
	
	/** 公共 promotion job Xxl数据源调度配置属性. */
	String CENTER_PROMOTION_JOB = "yundt.center.promotion.job.registryvo";
	
	/** 公共 member 数据源配置属性. */
	String CENTER_MEMBER_DATASOURCE = "yundt.center.member.datasourcevo";
	
	//======== HUIERYUN 非统一配置项目 ========
	//注意:
	//	目前只支持非统一配置项目使用，使用配置管理.
	//		中心保持保留暂不处理
	/** 公共 Plugin 缓存数据源配置属性. */
	String PLUGIN_CACHE_REGISTRYVO = "yundt.plugin.cache.registryvo";
	
	/** 公共 smartsales mall appmgnt 数据源配置属性. */
	String SMARTSALES_MALLAPPMGMT_DATASOURCE = "yundt.smartsales.mall.appmgmt.datasourcevo";
	
	/** 公共 smartsales mall appmgnt scheduler 数据源调度配置属性. */
	String SMARTSALES_MALLAPPMGMT_SCHEDULER = "yundt.smartsales.mall.appmgmt.scheduler.registryvo";
	
	/** 公共 smartsales mall appmgnt job Xxl数据源调度配置属性. */
	String SMARTSALES_MALLAPPMGMT_JOB = "yundt.smartsales.mall.appmgmt.job.registryvo";
	
	/** 公共 content 数据源配置属性. */
	String CENTER_CONTENT_DATASOURCE = "yundt.center.content.datasourcevo";
	
	/** 公共 settlement(结算中心) 数据源配置属性. */
	String CENTER_SETTLEMENT_DATASOURCE = "yundt.center.settlement.datasourcevo";
	
	/** 公共 basicdata(基础中心) 数据源配置属性. */
	String CENTER_BASICDATA_DATASOURCE = "yundt.center.basicdata.datasourcevo";
	
	//======== HUIERYUN 非统一配置项目 ========
	//注意:
	//	目前只支持非统一配置项目使用，使用配置管理.
	//		中心保持保留暂不处理
	/** 公共 一站式 智能营销 invoice 数据相关属性. */
	String AGG_TRADE_MAOTAI_INVOICE = "yundt.agg.trade.invoicevo";

	/** 公共 一站式 智能营销 支付 app相关属性. */
	String AGG_TRADE_PAY = "yundt.agg.trade.pay.appvo";
	
	/** 公共 一站式 智能营销 短信 Message相关属性. */
	String AGG_TRADE_SMS_MESSAGE = "yundt.agg.trade.sms.messagevo";
	
	/** 一站式 智能营销 xxljob 调度属性. */
	String AGG_TRADE_SCHEDULER = "yundt.agg.trade.scheduler.registryvo";
	
	/** 一站式 智能营销 xxljob 调度平台 Job 数据源属性. */
	String AGG_TRADE_JOB = "yundt.agg.trade.job.registryvo";
	
	// 交易中心属性   ================================================================================
	/** 公共 交易中心 数据源配置属性. */
	String CENTER_TRADE_DATASOURCEVO = "yundt.center.trade.datasourcevo";

	/** 公共 交易中心 xxljob 调度属性. */
	String CENTER_TRADE_SCHEDULER = "yundt.center.trade.scheduler.registryvo";

	/** 公共 交易中心 常量属性. */
	String CENTER_TRADE_CONSTANT = "yundt.center.trade.constant";

	/** 交易中心 xxljob调度平台 Job 数据源属性. */
	String CENTER_TRADE_JOB = "yundt.center.trade.job.registryvo";

	/** 公共 交易 Cache 缓存属性. */
	String CENTER_TRADE_CACHE_CONFIG = "yundt.trade.cacheregistryvo";

	// 结算属性   ================================================================================
	/** 结算 xxljob 调度属性. */
	String CENTER_SETTLEMENT_SCHEDULER = "yundt.center.settlement.scheduler.registryvo";
	
	/** 结算 xxljob 调度平台 Job 数据源属性. */
	String CENTER_SETTLEMENT_JOB = "yundt.center.settlement.job.registryvo";
	
	//订单同步属性   ================================================================================
	/** 订单同步 xxljob 调度属性. */
	String CENTER_ORDERSYNC_SCHEDULER = "yundt.center.ordersync.scheduler.registryvo";
	
	/** 订单同步 云消息 MNS Message相关属性. */
	String CENTER_ORDERSYNC_MNS_MESSAGE = "yundt.center.ordersync.mns.messagevo";

	/** 订单同步 xxljob 调度平台 Job 数据源属性. */
	String CENTER_ORDERSYNC_JOB = "yundt.center.ordersync.job.registryvo";
	
	/**工单中心 数据源属性.*/
	String CENTER_WORKORDER_DATASOURCE = "yundt.center.workorder.datasourcevo";

	/**中台服务-云库存二维码 连接配置.*/
	String CENTER_INVENTORY_QRCODE = "yundt.center.inventory.qrcode.registryvo";
}
