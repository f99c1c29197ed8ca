/*
 * Maps codes 1 to 3 to the VO classes for a transaction, a transaction node and a node call
 * record, so a numeric type can be turned into the class that collected data is bound to. Both
 * static maps are built from values() once, when the enum initialises, and forCode and
 * getCodeAndDesc only read them.
 */
package com.brasanor.cube.component.track.commons.constant;

import com.brasanor.cube.component.track.commons.vo.TransactionNodeRecordVo;
import com.brasanor.cube.component.track.commons.vo.TransactionNodeVo;
import com.brasanor.cube.component.track.commons.vo.TransactionVo;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * <p>
 *     回调数据收集对象
 * </p>
 *
 */
public enum CollectExecutorDataVoType {

    /**
     * 全局事务VO对象
     * */
    TRANSACTIONVO (1,"事务vo",TransactionVo.class ),
    /**
     * 事务节点VO对象
     * */
    TRANSACTIONNODEVO (2,"事务节点vo",TransactionNodeVo.class ),
    /**
     * 事务节点调用记录VO对象
     * */
    TRANSACTIONNODERECORDVO (3,"事务节点调用vo",TransactionNodeRecordVo.class ),
    /**
     * Codes must stay unique, because Collectors.toMap throws IllegalStateException on a duplicate
     * key and the enum would then fail to initialise.
     */
    ;

    /**
     * 类
     * */
    public final Class<?> cls;

    /**
     * 编码
     * */
    public final int code;

    /**
     * name
     * */
    public final String desc;

    /**
     * 加载map对象
     */
    public static final Map<Integer, CollectExecutorDataVoType> CODE_LOOKUP =
            Arrays.stream(CollectExecutorDataVoType.values()).collect(Collectors.toMap(thisEnum -> thisEnum.code, thisEnum -> thisEnum));

    /**
     * 描述数据
     * */
    public static final Map<Integer, String> CODE_DESC_MAP =
            Arrays.stream(CollectExecutorDataVoType.values()).collect(Collectors.toMap(thisEnum -> thisEnum.code, thisEnum -> thisEnum.desc));

    /**
     * 构造函数
     * */
    CollectExecutorDataVoType (int code, String desc,Class<?> cls){
        this.code=code;
        this.desc=desc;
        this.cls=cls;
    }

    /**
     * 获取类型
     * */
    public static CollectExecutorDataVoType forCode(int code){
        // Returns null for a code that has no constant, such as 0 or 4, so callers must check the
        // result.
        return CODE_LOOKUP.get(code);
    }

    /**
     * Returns the shared static map itself, not a copy, and it is the same whichever constant it
     * is called on.
     */
    public Map<Integer, String> getCodeAndDesc() {
        return CODE_DESC_MAP;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * For example, forCode(2).getCls() gives TransactionNodeVo.class.
     */
    public Class<?> getCls() {
        return cls;
    }
}
