/*
 * Exercises engine rules without Spring. Guard chains and reversal guards are evaluated against a
 * mocked StateContext whose message headers carry a single CisBaseOrderMessageHeaders, so guard
 * results gather in that object across evaluations within one test. Region segments are merged
 * under a single initial state. Executors built on TestExecutor run real state machines to check
 * the nesting limit on follow-up events, SYNC_POLLING failures, the error-catch-finally wrapper,
 * and follow-up events of actions built without an executor. JUnit creates a new instance per
 * test, so the headers start empty in each test.
 */
package com.brasanor.cube.statemachine.engine;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.brasanor.cube.statemachine.engine.action.AbstractCisRegisterEventStatemachineAction;
import com.brasanor.cube.statemachine.engine.action.builder.SimpleActionBuilder;
import com.brasanor.cube.statemachine.engine.config.SimpleStatemachineBuilderConfigurer;
import com.brasanor.cube.statemachine.engine.config.StatemachineSATConfigurer;
import com.brasanor.cube.statemachine.engine.config.builder.CisStatemachineBuilder;
import com.brasanor.cube.statemachine.engine.config.builder.SATRegionModelBuilder;
import com.brasanor.cube.statemachine.engine.enums.RegisterEventExecuteType;
import com.brasanor.cube.statemachine.engine.execute.AbstractDgDefaultStatemachineExecutor;
import com.brasanor.cube.statemachine.engine.guard.AbstractCisGuard;
import com.brasanor.cube.statemachine.engine.guard.CisReversalGuard;
import com.brasanor.cube.statemachine.engine.guard.builder.CisBaseGuardBuilder;
import com.brasanor.cube.statemachine.engine.vo.ThroughDtoDefine;
import com.brasanor.cube.statemachine.engine.vo.header.CisBaseOrderMessageHeaders;
import com.brasanor.cube.statemachine.engine.vo.simple.SimpleActionDefine;
import com.brasanor.cube.statemachine.engine.vo.simple.SimpleThroughDtoDefine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.messaging.MessageHeaders;
import org.springframework.statemachine.StateContext;
import org.springframework.statemachine.StateMachine;
import org.springframework.statemachine.config.StateMachineBuilder;
import org.springframework.statemachine.config.builders.StateMachineStateConfigurer;
import org.springframework.statemachine.config.builders.StateMachineTransitionConfigurer;
import org.springframework.statemachine.state.State;

/**
 * 配置分段共用一个区域、守卫链、反转守卫、注册事件的执行方式与嵌套上限
 */
class StatemachineRulesTest {

    /**
     * The single action definition used by every guard and action in these tests.
     */
    private static final SimpleActionDefine CHECK = SimpleActionDefine.instance("CHECK", "校验");

    /**
     * Carries through-DTO id 7, request amount 5 and event "EVENT". Every guard compares the
     * amount 5 with its limit.
     */
    private final CisBaseOrderMessageHeaders<SimpleActionDefine, String, String, Integer, ThroughDtoDefine> headers =
            new CisBaseOrderMessageHeaders<>(new SimpleThroughDtoDefine(7L), 5, "EVENT");

    /**
     * Each call returns a new mock, but all of them hand out the same headers object under the key
     * the guards are expected to read.
     */
    private StateContext<String, String> context() {
        StateContext<String, String> context = mock(StateContext.class);
        when(context.getMessageHeaders()).thenReturn(new MessageHeaders(Collections.singletonMap("EVENT_MESSAGE_HEADER_VO_KEY", headers)));
        return context;
    }

    /**
     * Each evaluation counts one call and passes when the amount is at most limit. With amount 5,
     * a limit of 10 passes and a limit of 1 refuses.
     */
    private AbstractCisGuard<String, String, SimpleActionDefine> guard(String code, boolean needThrough, int limit, AtomicInteger calls) {
        return CisBaseGuardBuilder.<String, String, SimpleActionDefine, Integer, ThroughDtoDefine>build(CHECK, code, code, needThrough, (dto, amount) -> {
            calls.incrementAndGet();
            return amount <= limit;
        });
    }

    @Test
    void guardChainPassesOnlyWhenEveryGuardPassesAndStopsAtTheFirstRefusal() {
        AtomicInteger calls = new AtomicInteger();
        // Both limits are 10, so both guards pass and the counter reaches 2.
        assertTrue(guard("A", true, 10, calls).next(guard("B", true, 10, calls)).evaluate(context()));
        assertEquals(2, calls.get());

        calls.set(0);
        // A refuses (5 > 1), so B is never evaluated. The counter stays at 1 and the last recorded
        // result is A's.
        assertFalse(guard("A", true, 1, calls).next(guard("B", true, 10, calls)).evaluate(context()));
        assertEquals(1, calls.get());
        assertEquals("A", headers.getLastGuardResultSub().getResultData().getGuardResultCode());

        // A passes and B refuses, so the chain fails and the last recorded result is B's, whatever
        // C would have answered.
        assertFalse(guard("A", true, 10, calls).next(guard("B", true, 1, calls)).next(guard("C", true, 10, calls)).evaluate(context()));
        assertEquals("B", headers.getLastGuardResultSub().getResultData().getGuardResultCode());
    }

    @Test
    void reversalGuardPassesWhenItsTargetRefusesAndRecordsItsOwnRefusal() {
        AtomicInteger calls = new AtomicInteger();
        // Target T refuses (5 > 1), so the reversal passes. No guard result is recorded at all,
        // not even T's refusal.
        assertTrue(new CisReversalGuard<>(CHECK, "R", "反转", true, guard("T", true, 1, calls)).evaluate(context()));
        assertTrue(headers.getAllGuardResultList().isEmpty());

        // Target T passes (5 <= 10), so the reversal refuses. Exactly one result is recorded,
        // under the reversal's own code R.
        assertFalse(new CisReversalGuard<>(CHECK, "R", "反转", true, guard("T", true, 10, calls)).evaluate(context()));
        assertEquals("R", headers.getLastGuardResultSub().getResultData().getGuardResultCode());
        assertEquals(1, headers.getAllGuardResultList().size());
    }

    @Test
    void configuredSegmentsShareTheInitialStateInOneRegion() throws Exception {
        // Segment ONE declares A and B. Segment TWO declares C and a transition from A to C on GO.
        // Both are built with A as the initial state.
        StateMachine<String, String> machine = new SimpleStatemachineBuilderConfigurer<String, String>().instanceBuilder(Arrays.asList(
                SATRegionModelBuilder.<String, String>build(() -> "ONE", (states, transitions) -> states.withStates().states(new HashSet<>(Arrays.asList("A", "B")))),
                SATRegionModelBuilder.<String, String>build(() -> "TWO", (states, transitions) -> {
                    states.withStates().state("C");
                    transitions.withExternal().source("A").target("C").event("GO");
                })),
                TestBuilder.class, "A").builder().build();

        // A single active id, A, shows that the segments did not start separate regions. The
        // second check shows that all three declared states are present.
        assertEquals(Collections.singletonList("A"), new ArrayList<>(machine.getState().getIds()));
        assertEquals(new HashSet<>(Arrays.asList("A", "B", "C")), machine.getStates().stream().map(State::getId).collect(Collectors.toSet()));
    }

    /**
     * 状态 A、B 上的执行器，无持久化，转换由子类配置
     */
    abstract static class TestExecutor extends AbstractDgDefaultStatemachineExecutor implements StatemachineSATConfigurer<String, String> {

        /**
         * Builder shared by the subclasses' configSAT methods to create the actions on their
         * transitions.
         */
        final SimpleActionBuilder<String, String, SimpleActionDefine, ThroughDtoDefine> actions = new SimpleActionBuilder<>();

        /**
         * Counts action executions; each test asserts the total.
         */
        final AtomicInteger runs = new AtomicInteger();

        /**
         * Ignores its parameters and builds a new builder on every call. The builder has states A
         * and B, starts in A, and uses the transitions from the subclass's configSAT. Checked
         * exceptions are rethrown as IllegalStateException.
         */
        @Override
        public <RQ> StateMachineBuilder.Builder<String, String> assemblyStatemachineBuilder(String bizModel, Long throughDtoId, RQ request, String event) {
            try {
                return new SimpleStatemachineBuilderConfigurer<String, String>().instanceBuilder(Collections.singletonList(SATRegionModelBuilder.<String, String>build(() -> "TEST",
                        (states, transitions) -> {
                            states.withStates().states(new HashSet<>(Arrays.asList("A", "B")));
                            configSAT(states, transitions);
                        })), TestBuilder.class, "A").builder();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Handed to instanceBuilder as a class; it holds the builder it receives and returns it
     * unchanged from builder().
     */
    public static class TestBuilder implements CisStatemachineBuilder<String, String> {

        private final StateMachineBuilder.Builder<String, String> builder;

        public TestBuilder(StateMachineBuilder.Builder<String, String> builder) {
            this.builder = builder;
        }

        @Override
        public StateMachineBuilder.Builder<String, String> builder() {
            return builder;
        }
    }

    /**
     * The AGAIN transition loops on A. It runs CHECK and then registers AGAIN again, so each event
     * starts another one until the executor refuses to go past 20 nested levels.
     */
    @Test
    void followUpEventsNestAtMostTwentyLevels() {
        TestExecutor executor = new TestExecutor() {
            @Override
            public void configSAT(StateMachineStateConfigurer<String, String> states, StateMachineTransitionConfigurer<String, String> transitions) throws Exception {
                transitions.withExternal().source("A").target("A").event("AGAIN")
                        .action(actions.<Object, Integer>build(CHECK, (dto, rq) -> runs.incrementAndGet()).next(actions.buildEventRegister("AGAIN")));
            }
        };
        // The arguments are business model "loop", through id 1, a null request and the first
        // event.
        RuntimeException error = assertThrows(RuntimeException.class, () -> executor.executeStatemachine("loop", 1L, null, "AGAIN"));
        assertTrue(error.getMessage().startsWith("event注册事件执行层级异常，已超过20层"), error.getMessage());
        // 21 runs means the first event and twenty nested follow-ups each ran CHECK before the
        // next registration went past the limit.
        assertEquals(21, executor.runs.get());
    }

    /**
     * GO moves from A to B, runs CHECK, and then registers NOT_ACCEPTED as SYNC_POLLING, an event
     * no transition accepts.
     */
    @Test
    void failingFollowUpEventRegisteredAsSyncPollingLeavesItsParentDone() {
        TestExecutor executor = new TestExecutor() {
            @Override
            public void configSAT(StateMachineStateConfigurer<String, String> states, StateMachineTransitionConfigurer<String, String> transitions) throws Exception {
                transitions.withExternal().source("A").target("B").event("GO")
                        .action(actions.<Object, Integer>build(CHECK, (dto, rq) -> runs.incrementAndGet())
                                .next(new AbstractCisRegisterEventStatemachineAction<SimpleActionDefine, String, String, Object, Object, ThroughDtoDefine>(this, RegisterEventExecuteType.SYNC_POLLING, "NOT_ACCEPTED") {
                                }));
            }
        };
        // No exception reaches the caller even though the follow-up event fails, and CHECK ran
        // once.
        assertDoesNotThrow(() -> executor.executeStatemachine("polling", 1L, null, "GO"));
        assertEquals(1, executor.runs.get());
    }

    /**
     * With a condition that always holds, the total of 11 is 1 from the CHECK action plus 10 from
     * the second lambda; the last two lambdas do nothing.
     */
    @Test
    void guardedErrorCatchFinallyRunsTheActionItIsBuiltOn() {
        TestExecutor executor = new TestExecutor() {
            @Override
            public void configSAT(StateMachineStateConfigurer<String, String> states, StateMachineTransitionConfigurer<String, String> transitions) throws Exception {
                transitions.withExternal().source("A").target("B").event("GO")
                        .action(actions.<Object, Integer>build(CHECK, (dto, rq) -> runs.incrementAndGet())
                                .IfErrorCatchFinally(c -> true, c -> runs.addAndGet(10), c -> { }, c -> { }));
            }
        };
        executor.executeStatemachine("guarded", 1L, null, "GO");
        assertEquals(11, executor.runs.get());
    }

    /**
     * The GO action is built with only a follow-up event and no executor. GO's own action adds
     * nothing to runs, so a count of 1 can come only from BACK's CHECK, run after GO through the
     * current executor.
     */
    @Test
    void followUpEventOfAnActionBuiltWithoutItsExecutorRunsOnTheCurrentOne() {
        TestExecutor executor = new TestExecutor() {
            @Override
            public void configSAT(StateMachineStateConfigurer<String, String> states, StateMachineTransitionConfigurer<String, String> transitions) throws Exception {
                transitions.withExternal().source("A").target("B").event("GO")
                        .action(new AbstractCisRegisterEventStatemachineAction<SimpleActionDefine, String, String, Object, Object, ThroughDtoDefine>("BACK") {
                        });
                transitions.withExternal().source("A").target("A").event("BACK").action(actions.<Object, Integer>build(CHECK, (dto, rq) -> runs.incrementAndGet()));
            }
        };
        executor.executeStatemachine("plain", 1L, null, "GO");
        assertEquals(1, executor.runs.get());
    }
}
