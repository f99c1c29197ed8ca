/*
 * Exercises LoadbalancerCaller against the Feign-style DemoApi by sending one fixed request to
 * three kinds of target. The caller receives the interface type, the injected LoadBalancerClient
 * and a lambda naming the request. It is then invoked once each by service name, by bare host and
 * by host with port.
 */
package com.brasanor.cube.notifier.demo;

import com.brasanor.cube.notifier.api.LoadbalancerCaller;

import feign.Headers;
import feign.Param;
import feign.RequestLine;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.client.loadbalancer.LoadBalancerClient;

public class DemoCallTest {

	@Autowired
	LoadBalancerClient loadBalancerClient;

	public void loadbalancerCallTest() {
		// The lambda runs against the DemoApi instance the caller supplies and passes null for all
		// four query parameters.
		LoadbalancerCaller<String, DemoApi> loadbalancerCaller =
				new LoadbalancerCaller<>(DemoApi.class, loadBalancerClient,
						demoApi -> demoApi.rangeQueries(null,
								null,
								null,
								null));

		String response1 = loadbalancerCaller.loadbalancerCall("yundt-cube-center-user");
		String response2 = loadbalancerCaller.call("baidu.com");
		String response3 = loadbalancerCaller.call("192.168.33.12", 8080);
	}

	public interface DemoApi {
		@RequestLine("GET /api/v1/query_range?query={query}&start={start}&end={end}&step={step}")
		@Headers("Content-Type: application/json")
		String rangeQueries(
				@Param("query") String query,
				@Param("start") String start,
				@Param("end") String end,
				@Param("step") String step
		);
	}

}
