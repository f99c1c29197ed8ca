package com.brasanor.cube.statemachine.engine.example;

import com.brasanor.cube.statemachine.engine.interceptor.AbstractDgStatemachineInterceptor;
import com.brasanor.cube.statemachine.engine.vo.ThroughDtoDefine;
import com.brasanor.cube.statemachine.engine.vo.header.CisBaseOrderMessageHeaders;
import com.brasanor.cube.statemachine.engine.vo.result.DgStatemachineStateResult;
import com.brasanor.cube.statemachine.engine.vo.simple.SimpleThroughDtoDefine;

import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * 示例持久化拦截器：订单状态存于 example_order 表
 */
@Component
public class OrderStateInterceptor extends AbstractDgStatemachineInterceptor<OrderState, OrderEvent, CisBaseOrderMessageHeaders<?, OrderState, OrderEvent, ?, ThroughDtoDefine>, ThroughDtoDefine> {

    private final JdbcTemplate jdbcTemplate;

    public OrderStateInterceptor(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    @Override
    public void saveState(Long throughId, String stateDefine, OrderState futureState, OrderEvent task, CisBaseOrderMessageHeaders<?, OrderState, OrderEvent, ?, ThroughDtoDefine> contextObj) {
        if (jdbcTemplate.update("update example_order set state = ? where id = ?", futureState.name(), throughId) == 0) {
            jdbcTemplate.update("insert into example_order(id, state) values (?, ?)", throughId, futureState.name());
        }
    }

    @Override
    public DgStatemachineStateResult<OrderState, OrderEvent, ThroughDtoDefine> queryStateByThroughId(Long throughId, CisBaseOrderMessageHeaders<?, OrderState, OrderEvent, ?, ThroughDtoDefine> contextObj) {
        List<String> states = jdbcTemplate.queryForList("select state from example_order where id = ?", String.class, throughId);
        OrderState state = states.isEmpty() ? OrderState.NEW : OrderState.valueOf(states.get(0));
        SimpleThroughDtoDefine dto = new SimpleThroughDtoDefine(throughId);
        dto.setStateDefine(state.name());
        return DgStatemachineStateResult.<OrderState, OrderEvent, ThroughDtoDefine>builder().state(state).throughDto(dto).build();
    }

    @Override
    public boolean checkNeedSaveState(OrderState state) {
        return true;
    }
}
