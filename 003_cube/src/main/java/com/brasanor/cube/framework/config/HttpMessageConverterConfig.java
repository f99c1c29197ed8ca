/*
 * Provides the Jackson JSON converter bean, built from Spring's builder defaults and then given a
 * fixed time zone and date format for date values.
 */
package com.brasanor.cube.framework.config;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.converter.json.Jackson2ObjectMapperBuilder;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

@Configuration
public class HttpMessageConverterConfig {

	@Bean
	public MappingJackson2HttpMessageConverter mappingJackson2HttpMessageConverter(){
		Jackson2ObjectMapperBuilder jackson2ObjectMapperBuilder = new  Jackson2ObjectMapperBuilder();
		ObjectMapper mapper = jackson2ObjectMapperBuilder.build();
		// Dates are written in the Asia/Shanghai zone whatever the server's default zone is.
		mapper.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		SimpleDateFormat format1 = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
		// Setting a date format makes java.util.Date values serialize as formatted text instead of
		// numeric timestamps.
		mapper.setDateFormat(format1);
		MappingJackson2HttpMessageConverter mappingJsonpHttpMessageConverter = new MappingJackson2HttpMessageConverter(mapper);
		return mappingJsonpHttpMessageConverter;
	}
}
