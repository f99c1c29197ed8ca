/*
 * Adapts Jedis pub/sub callbacks to one handle method and passes only the message text, for both
 * plain and pattern deliveries.
 */
package com.brasanor.cube.utils.redis;

import redis.clients.jedis.JedisPubSub;

@Deprecated
public abstract class RedisListener extends JedisPubSub  {

	@Override
	public void onMessage(String channel, String message) {
		handle(message);
	}
	
	@Override
	public void onPMessage(String pattern, String channel, String message) {
		handle(message);
	}
	
	/**
	 * Package-private, so concrete listeners must live in this package.
	 */
	abstract void handle(String message);
	
}
