/*
 * Holds a fixed validity timestamp string for outer cards.
 */
package com.brasanor.cube.biz.commons.constants;

/**
 * bestore项目常量
 * 
 *
 */
public interface BestoreConstants {
	String BESTORE_OUTER_CARD_VALID_DATE = "2050-08-28 10:00:00";
}
