/*
 * Persists and reads the example engine's event execution records in the table
 * example_event_record through JdbcTemplate. columns() maps a record's non-null properties to
 * column names in a fixed order. addRecord first assigns a distributed ID and then inserts those
 * columns. updateRecord writes the same columns without id, using id as the key. queryRecordById
 * rebuilds a record from a subset of the columns. exchangeField and exchangeEventByCode convert
 * stored values for the engine.
 */
package com.brasanor.cube.statemachine.engine.example;

import com.brasanor.cube.statemachine.engine.enums.EventExecuteVoExchangeFields;
import com.brasanor.cube.statemachine.engine.listener.AbstractDefaultStatemachineEventExecuteListener;
import com.brasanor.cube.statemachine.engine.vo.ThroughDtoDefine;
import com.brasanor.cube.statemachine.engine.vo.listener.EventExecuteListenerVo;
import com.brasanor.cube.statemachine.engine.vo.listener.StatemachineEventExecuteRecordVo;
import com.brasanor.util.IdGenrator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * 示例事件执行监听器：执行记录存于 example_event_record 表
 */
@Component
public class OrderEventRecordListener extends AbstractDefaultStatemachineEventExecuteListener<OrderState, OrderEvent, ThroughDtoDefine> {

    private final JdbcTemplate jdbcTemplate;

    public OrderEventRecordListener(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    @Override
    public String exchangeField(EventExecuteVoExchangeFields field, EventExecuteListenerVo<OrderState, OrderEvent, ThroughDtoDefine> vo, Object outerParam) {
        // The type field is always "ORDER". Every other field is outerParam's toString, or null
        // when outerParam is null.
        if (field == EventExecuteVoExchangeFields.THOUGH_TYPE) {
            return "ORDER";
        }
        return outerParam == null ? null : outerParam.toString();
    }

    @Override
    public <E> E exchangeEventByCode(StatemachineEventExecuteRecordVo record, String code) {
        // valueOf throws IllegalArgumentException for a code that names no OrderEvent. The result
        // is cast unchecked to the caller's E.
        return (E) OrderEvent.valueOf(code);
    }

    @Override
    public StatemachineEventExecuteRecordVo queryRecordById(Long recordId) {
        // Only id, through_id, biz_model, event, execute_status and the request JSON and class
        // name are read back. getLong and getInt give 0 where the column is SQL NULL.
        List<StatemachineEventExecuteRecordVo> records = jdbcTemplate.query("select * from example_event_record where id = ?", (rs, i) -> StatemachineEventExecuteRecordVo.builder()
                .id(rs.getLong("id")).throughId(rs.getLong("through_id")).bizModel(rs.getString("biz_model"))
                .event(rs.getString("event")).executeStatus(rs.getInt("execute_status"))
                .executeRequestJson(rs.getString("execute_request_json")).executeRequestClassName(rs.getString("execute_request_class_name"))
                .build(), recordId);
        // Returns null when no row has that id.
        return records.isEmpty() ? null : records.get(0);
    }

    @Override
    public Long addRecord(StatemachineEventExecuteRecordVo record) {
        // The id is set before columns() runs, so it is part of the insert and is also the value
        // returned.
        record.setId(IdGenrator.getDistributedId());
        Map<String, Object> columns = columns(record);
        // For example, a record with only id, event and status set becomes "insert into
        // example_event_record(id, event, execute_status) values (?, ?, ?)". The arguments come in
        // the same order, because keys and values iterate alike.
        jdbcTemplate.update("insert into example_event_record(" + String.join(", ", columns.keySet()) + ") values ("
                + columns.keySet().stream().map(c -> "?").collect(Collectors.joining(", ")) + ")", columns.values().toArray());
        return record.getId();
    }

    /**
     * 只更新非空字段
     */
    @Override
    public int updateRecord(StatemachineEventExecuteRecordVo record) {
        Map<String, Object> columns = columns(record);
        // The id is removed from the SET list and appended as the last argument, for the WHERE
        // clause.
        columns.remove("id");
        List<Object> args = new ArrayList<>(columns.values());
        args.add(record.getId());
        // For example, a record with id 9 and status 1 gives "update example_event_record set
        // execute_status = ? where id = ?" with arguments [1, 9]. Null fields therefore keep their
        // stored values.
        return jdbcTemplate.update("update example_event_record set " + columns.keySet().stream().map(c -> c + " = ?").collect(Collectors.joining(", "))
                + " where id = ?", args.toArray());
    }

    private static Map<String, Object> columns(StatemachineEventExecuteRecordVo record) {
        // Insertion order keeps keySet and values aligned, which both SQL builders rely on to
        // match columns with arguments.
        Map<String, Object> columns = new LinkedHashMap<>();
        columns.put("id", record.getId());
        columns.put("through_id", record.getThroughId());
        columns.put("through_type", record.getThroughType());
        columns.put("biz_model", record.getBizModel());
        columns.put("event", record.getEvent());
        columns.put("execute_status", record.getExecuteStatus());
        columns.put("execute_request_json", record.getExecuteRequestJson());
        columns.put("execute_request_class_name", record.getExecuteRequestClassName());
        columns.put("execute_error_message", record.getExecuteErrorMessage());
        columns.put("pre_event_state", record.getPreEventState());
        columns.put("end_event_state", record.getEndEventState());
        columns.put("form_event_record_id", record.getFormEventRecordId());
        // Removing through the values view drops whole entries, so null properties are left out of
        // both the insert and the update.
        columns.values().removeIf(value -> value == null);
        return columns;
    }
}
