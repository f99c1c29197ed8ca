/*
 * Tag and topic names for event-marketing messages in two stages: trigger reporting, where each
 * incoming event is checked against marketing, and task execution. The task-trigger tag has no
 * topic constant of its own here, while the trigger and execution tags each pair with a topic.
 */
package com.brasanor.cube.biz.commons.dto.event;

/**
 * 营销mqTag编码
 * 
 *
 */
public class MarketingMqTagConstants {

	public static final String AFTER_FIX="";

	
	/**********************************************营销-事件营销-营销触发，“事件\标签”触发事件上报，每进来一个事件连接器就根据这个事件上的租户标准等去检查营销***************************************/

	/** 营销触发事件上报_MQtag */
	public static final String MQ_BIZ_MARKETING_TRIGGER_TAG = "BIZ-MARKETING-TRIGGER";

	/** 营销触发事件上报_MQtopic */
	public static final String MQ_BIZ_MARKETING_TRIGGER_TOPIC = "BIZ-MARKETING-TRIGGER-TOPIC";
	
	
	/**********************************************营销-事件营销-营销执行，通过营销触发同步调用执行具体的营销动作**********************************************/

	/** 营销任务消息触发(发起营销事件)tag */
	public static final String MQ_BIZ_MARKETING_TASK_TRIGGER_TAG = "BIZ-MARKETING-TASK-TRIGGER";
	
	/** 营销任务执行tag */
	public static final String MQ_BIZ_MARKETING_TASK_EXEC_TAG = "BIZ-MARKETING-TASK-EXEC";
	
	/** 营销任务执行topic */
	public static final String MQ_BIZ_MARKETING_TASK_EXEC_TOPIC = "BIZ-MARKETING-TASK-EXEC-TOPIC";
	
}
