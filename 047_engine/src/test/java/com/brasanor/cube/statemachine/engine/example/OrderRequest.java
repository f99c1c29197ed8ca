package com.brasanor.cube.statemachine.engine.example;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 示例事件请求：steps 记录执行过的动作
 */
@Data
public class OrderRequest {

    private Integer amount;

    private boolean express;

    private boolean failLabel;

    private boolean failLedger;

    private List<String> steps = new ArrayList<>();

    public static OrderRequest of(Integer amount) {
        OrderRequest request = new OrderRequest();
        request.setAmount(amount);
        return request;
    }
}
