/* Stand-in for the maker's Kafka settings (com.brasanor.huieryun.mq.vo.KafkaMessageRegistryVo), written from the project's callers. */
package com.brasanor.huieryun.mq.vo;

public class KafkaMessageRegistryVo extends MessageRegistryVo {
}
