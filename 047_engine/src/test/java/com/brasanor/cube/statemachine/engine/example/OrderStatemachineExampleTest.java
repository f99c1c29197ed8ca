package com.brasanor.cube.statemachine.engine.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.cube.statemachine.engine.enums.CisActionResultType;
import com.brasanor.cube.statemachine.engine.enums.EventRecordExecuteStatusEnum;
import com.brasanor.cube.statemachine.engine.vo.header.CisBaseOrderMessageHeaders;
import com.brasanor.util.IdGenrator;

import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 示例的各项工作：mvn -q -pl 047_engine test -Dtest=OrderStatemachineExampleTest
 */
@SpringBootTest(classes = ExampleApplication.class)
class OrderStatemachineExampleTest {

    @Autowired
    private OrderStatemachineExecutor executor;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    private String state(Long id) {
        return jdbcTemplate.queryForObject("select state from example_order where id = ?", String.class, id);
    }

    private CisBaseOrderMessageHeaders<?, OrderState, OrderEvent, OrderRequest, ?> run(Long id, OrderEvent event, OrderRequest request) {
        return executor.executeStatemachine("order", id, request, event);
    }

    private Long paidOrder() {
        Long id = IdGenrator.getDistributedId();
        run(id, OrderEvent.SUBMIT, OrderRequest.of(100));
        run(id, OrderEvent.PAY, OrderRequest.of(100));
        return id;
    }

    @Test
    void acceptedEventRunsItsActionAndReportsSuccess() {
        Long id = IdGenrator.getDistributedId();
        CisBaseOrderMessageHeaders<?, OrderState, OrderEvent, OrderRequest, ?> headers = run(id, OrderEvent.SUBMIT, OrderRequest.of(100));

        headers.checkStatemachineExecuteResult();
        assertEquals(CisActionResultType.SUCCESS, headers.getLastActionResultSub().getActionResultType());
        assertEquals("订单" + id + "已提交", headers.getActionResultSubRestResponse(String.class).getData());
        assertEquals("SUBMITTED", state(id));
    }

    @Test
    void refusingGuardAndUnacceptedEventStopTheEvent() {
        Long id = IdGenrator.getDistributedId();
        BizException refused = assertThrows(BizException.class, () -> run(id, OrderEvent.SUBMIT, OrderRequest.of(0)));
        assertEquals("当前状态'NEW'执行'SUBMIT'操作失败，原因：订单金额须大于0", refused.getMessage());

        BizException notAccepted = assertThrows(BizException.class, () -> run(id, OrderEvent.SHIP, OrderRequest.of(1)));
        assertEquals("当前状态'NEW'不允许'SHIP'操作", notAccepted.getMessage());
        assertEquals(0, jdbcTemplate.queryForObject("select count(*) from example_order where id = ?", Integer.class, id));
    }

    @Test
    void chainedActionsRunInOrderAndErrorActionCatchesAFailure() {
        Long id = paidOrder();
        OrderRequest express = OrderRequest.of(1);
        express.setExpress(true);
        run(id, OrderEvent.SHIP, express);
        assertEquals(Arrays.asList("PICK", "LABEL", "FINISH_LABEL", "PACK", "EXPRESS"), express.getSteps());
        assertEquals("SHIPPED", state(id));

        Long failing = paidOrder();
        OrderRequest failLabel = OrderRequest.of(1);
        failLabel.setFailLabel(true);
        RuntimeException error = assertThrows(RuntimeException.class, () -> run(failing, OrderEvent.SHIP, failLabel));
        assertEquals("贴面单-失败:面单打印失败", error.getMessage());
        assertEquals(Arrays.asList("PICK", "LABEL", "COMPENSATE", "FINISH_LABEL"), failLabel.getSteps());
        assertEquals("PAID", state(failing));
    }

    @Test
    void registeredFollowUpEventRunsAfterTheAction() {
        Long id = paidOrder();
        run(id, OrderEvent.SHIP, OrderRequest.of(1));
        OrderRequest request = OrderRequest.of(1);

        run(id, OrderEvent.DELIVER, request);

        assertEquals(Arrays.asList("DELIVER", "FINISH"), request.getSteps());
        assertEquals("DONE", state(id));
    }

    @Test
    void savedStateIsRestoredSoARepeatedEventIsRefused() {
        Long id = IdGenrator.getDistributedId();
        run(id, OrderEvent.SUBMIT, OrderRequest.of(100));
        assertEquals("SUBMITTED", state(id));

        BizException repeated = assertThrows(BizException.class, () -> run(id, OrderEvent.SUBMIT, OrderRequest.of(100)));
        assertEquals("当前状态'SUBMITTED'不允许'SUBMIT'操作", repeated.getMessage());
    }

    @Test
    void recordedEventRunsAgainByRecordId() throws Exception {
        Long id = IdGenrator.getDistributedId();
        assertThrows(BizException.class, () -> run(id, OrderEvent.PAY, OrderRequest.of(30)));
        Long recordId = jdbcTemplate.queryForObject("select id from example_event_record where through_id = ? and event = 'PAY'", Long.class, id);
        assertEquals(EventRecordExecuteStatusEnum.EXE_ERROR.getCode(), jdbcTemplate.queryForObject("select execute_status from example_event_record where id = ?", Integer.class, recordId));
        run(id, OrderEvent.SUBMIT, OrderRequest.of(30));

        executor.executeStatemachineByEventRecordId(recordId);

        assertEquals("PAID", state(id));
        assertEquals(30, jdbcTemplate.queryForObject("select amount from example_payment where order_id = ?", Integer.class, id));
        assertEquals(EventRecordExecuteStatusEnum.EXE_SUCCESS.getCode(), jdbcTemplate.queryForObject("select execute_status from example_event_record where id = ?", Integer.class, recordId));
        assertEquals(1, jdbcTemplate.queryForObject("select count(*) from example_event_record where form_event_record_id = ?", Integer.class, recordId));
    }

    @Test
    void transactionalActionsCommitTogetherWithTheState() {
        Long id = paidOrder();
        assertEquals("PAID", state(id));
        assertEquals(1, jdbcTemplate.queryForObject("select count(*) from example_payment where order_id = ?", Integer.class, id));
        assertEquals(1, jdbcTemplate.queryForObject("select count(*) from example_ledger where order_id = ?", Integer.class, id));

        Long failing = IdGenrator.getDistributedId();
        run(failing, OrderEvent.SUBMIT, OrderRequest.of(100));
        OrderRequest failLedger = OrderRequest.of(100);
        failLedger.setFailLedger(true);
        RuntimeException error = assertThrows(RuntimeException.class, () -> run(failing, OrderEvent.PAY, failLedger));
        assertEquals("记账-失败:记账失败", error.getMessage());
        assertEquals("SUBMITTED", state(failing));
        assertEquals(0, jdbcTemplate.queryForObject("select count(*) from example_payment where order_id = ?", Integer.class, failing));
    }
}
