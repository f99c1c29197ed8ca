/*
 * Wraps a Jedis connection pool for one host, to publish objects as JSON and subscribe a
 * RedisListener to a topic. Each Instance call builds a separate pool, which is destroyed when the
 * object is finalized. Each call borrows a connection with try-with-resources, so the connection
 * returns to the pool afterwards.
 */
package com.brasanor.cube.utils.redis;

import com.brasanor.cube.utils.bean.ObjectHelper;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.JedisPubSub;

@Deprecated
public class JedisUtils {

	JedisPool jedisPool;
	
	JedisPubSub jedisPubSub = new JedisPubSub() {};
	
	private JedisUtils(String host){
		jedisPool = new JedisPool(new JedisPoolConfig(), host);
	}
	
	public static JedisUtils Instance(String host) {
		return new JedisUtils(host);
	}
	
	@Override
	protected void finalize() throws Throwable {
		jedisPool.destroy();
		super.finalize();
	}
	
	public <T> void publish(String topic,T data) throws Exception {
		// Serialization runs before a connection is borrowed, so a conversion failure never takes
		// a connection from the pool.
		String send = ObjectHelper.bean2Json(data);

		try(Jedis jedis = jedisPool.getResource()) {
			jedis.publish(topic, send);
		} 
	}
	
	public void subscribe(RedisListener listener,String topic) {
		try(Jedis jedis = jedisPool.getResource()) {
			// Jedis subscribe blocks the calling thread until the listener unsubscribes, and the
			// connection is held for that whole time.
			jedis.subscribe(listener, topic);
		}
	}

}
