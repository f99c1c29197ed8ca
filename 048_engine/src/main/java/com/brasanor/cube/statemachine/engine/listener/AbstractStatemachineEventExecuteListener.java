/*
 * Sequences the record keeping for one state machine event across registration, execution start
 * and execution end, linking the phases through the record id kept on the register event.
 * Registration, or failing that execution start, saves a record and writes its id back. The end
 * phase updates that record, or inserts a complete END_EXECUTE record when no id is known.
 * Persistence is left to three abstract methods, so this class only decides between insert and
 * update.
 */
package com.brasanor.cube.statemachine.engine.listener;

import com.brasanor.cube.statemachine.engine.enums.EventExecuteListenerType;
import com.brasanor.cube.statemachine.engine.utils.CompletableFutureUtils;
import com.brasanor.cube.statemachine.engine.vo.ThroughDtoDefine;
import com.brasanor.cube.statemachine.engine.vo.listener.EventExecuteListenerVo;

import org.springframework.beans.factory.annotation.Value;

/****
 * <p>抽象执行状态机事件监听器,负责记录事件注册、执行前、执行后的执行记录</p>
 */
public abstract class AbstractStatemachineEventExecuteListener<S, E, THR extends ThroughDtoDefine>  implements StatemachineEventExecuteListener<S, E, THR>{

    /**
     * Decides whether the end-of-execution update runs on another thread; defaults to true when
     * the property is unset.
     */
    @Value("${dg.statemachine.listener.async.execute.flag:true}")
    private Boolean asyncExecuteFlag;

    @Override
    public void afterEventRegister(EventExecuteListenerVo<S, E, THR> eventExecuteListenerVo) {
        //  1. 保存监听记录
        //  2. 把监听记录id回写到注册事件
        Long recordId = this.saveEventExeRecord(eventExecuteListenerVo, EventExecuteListenerType.AFTER_REGISTER);
        // The id is written back even when the save returned null, so after a failed save the
        // later phases treat the record as missing.
        if (eventExecuteListenerVo.getCisRegisterEvent()!=null){
            eventExecuteListenerVo.getCisRegisterEvent().setEventExeRecordId(recordId);
        }
    }

    @Override
    public void preEventExecute(EventExecuteListenerVo<S, E, THR> eventExecuteListenerVo) {
        // 没有监听记录id时补存执行前记录
        if (eventExecuteListenerVo.getCisRegisterEvent()==null
                || eventExecuteListenerVo.getCisRegisterEvent().getEventExeRecordId()==null){
            // 考虑注册数据异常丢失情况
            Long recordId = this.saveEventExeRecord(eventExecuteListenerVo, EventExecuteListenerType.PRE_EXECUTE);
            // Writing the id back lets endEventExecute update this record instead of inserting a
            // second one.
            if (eventExecuteListenerVo.getCisRegisterEvent()!=null){
                eventExecuteListenerVo.getCisRegisterEvent().setEventExeRecordId(recordId);
            }
        }
    }

    @Override
    public void endEventExecute(EventExecuteListenerVo<S, E, THR> eventExecuteListenerVo) {
        //仅仅使用asyncExecuteFlag 作为统一异步执行开关
        if (eventExecuteListenerVo.getCisRegisterEvent()!=null
                && eventExecuteListenerVo.getCisRegisterEvent().getEventExeRecordId()!=null){
            // When true, the update is handed to CompletableFutureUtils.runAsync and this method
            // returns without waiting, so the caller never sees the update's outcome.
            if (asyncExecuteFlag){
                CompletableFutureUtils.runAsync(o -> {
                    doModifyInEndExeEvent(eventExecuteListenerVo);
                });
            }else {
                this.doModifyInEndExeEvent(eventExecuteListenerVo);
            }
        }else {
            // 执行数据缺失情况
            this.saveEventExeRecord(eventExecuteListenerVo, EventExecuteListenerType.END_EXECUTE);
        }
    }
    // 更新失败且记录不存在时,改为新增记录
    private void doModifyInEndExeEvent(EventExecuteListenerVo<S, E, THR> eventExecuteListenerVo){
        // If the update changed no rows and the record cannot be found, a full END_EXECUTE record
        // is inserted. A record that is found but whose update changed nothing is left as it is.
        int upResult = this.modifyEventExeRecord(eventExecuteListenerVo.getCisRegisterEvent().getEventExeRecordId(), eventExecuteListenerVo, EventExecuteListenerType.END_EXECUTE);
        if (upResult <= 0 && !this.checkEventExeRecordIdExist(eventExecuteListenerVo.getCisRegisterEvent().getEventExeRecordId(), EventExecuteListenerType.END_EXECUTE)){
            this.saveEventExeRecord(eventExecuteListenerVo, EventExecuteListenerType.END_EXECUTE);
        }
    }

    /**
     * <p>校验事件记录是否存在</p>
     * @param eventRecordId 事件执行id
     * @param eventExecuteListenerType 监听器类型
     * @return 存在true,不存在false
     */
    public abstract boolean checkEventExeRecordIdExist(Long eventRecordId, EventExecuteListenerType eventExecuteListenerType);

    /**
     * <p>保存事件执行记录数据,一般保存执行状态记录数据</p>
     * @param eventExecuteListenerVo 基础参数VO
     * @param eventExecuteListenerType 事件监听状态类型
     * @return 监控记录id
     */
    public abstract Long saveEventExeRecord(EventExecuteListenerVo<S, E, THR> eventExecuteListenerVo, EventExecuteListenerType eventExecuteListenerType);

    /**
     * <p>修改事件执行记录数据,一般用于更新执行状态数据</p>
     *
     * @param eventRecordId                事件执行记录id
     * @param eventExecuteListenerVo 基础参数VO
     * @param eventExecuteListenerType 事件监听状态类型
     * @return 修改结果数量
     */
    public abstract int modifyEventExeRecord(Long eventRecordId, EventExecuteListenerVo<S, E, THR> eventExecuteListenerVo, EventExecuteListenerType eventExecuteListenerType);


}
