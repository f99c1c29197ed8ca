/*
 * Implementation of IGreetApi under biz.apiimpl; for the name "world" it returns "hello world".
 */
package com.brasanor.cube.test.yira.biz.apiimpl;

import com.brasanor.cube.test.yira.api.IGreetApi;

import org.springframework.stereotype.Service;

@Service
public class GreetApiImpl implements IGreetApi {

    @Override
    public String hello(String name) {
        return "hello " + name;
    }
}
