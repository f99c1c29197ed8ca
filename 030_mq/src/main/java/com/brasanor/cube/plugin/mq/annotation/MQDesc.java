/*
 * Retained at runtime so it can be read by reflection from a processor class.
 */
package com.brasanor.cube.plugin.mq.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注在 IMessageProcessor 实现类上，声明其监听的主题、tag、消息类型与消费者；
 * topic、tag 可用 ${...} 占位符
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface MQDesc {

	/**
	 * 主题，为空时按 msgType 取默认的点对点或发布订阅主题
	 */
	String topic() default "";

	/**
	 * Has no default, so every use of the annotation must give a tag.
	 */
	String tag();

	/**
	 * single：点对点；publish：发布订阅
	 */
	String msgType() default "single";

	/**
	 * 消费者，为空时用默认消费者
	 */
	String consumer() default "";
}
