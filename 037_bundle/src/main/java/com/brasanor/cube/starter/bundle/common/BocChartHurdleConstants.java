/*
 * Holds Spring placeholder strings for an MQ topic and tag; the text after the colon is used when
 * the property is unset.
 */
package com.brasanor.cube.starter.bundle.common;

/**
 * bundle 分级门控
 */
public class BocChartHurdleConstants {


	/**
	 * 用来发送mq主题
	 */
	public static final String BOC_CHART_HURDLE_TOPIC = "${boc.chart.hurdle.topic:SINGLE_TOPIC}";
	public static final String BOC_CHART_HURDLE_TAG = "${boc.chart.hurdle.tag:BOC_CHART_HURDLE_TAG}";

}
