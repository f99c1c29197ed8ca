/*
 * Invocation handler that routes each proxied mapper call to one of two BaseMapper instances fixed
 * at construction. The target is chosen per call from the method's declaring type, and the call is
 * forwarded reflectively with the same arguments.
 */
package com.brasanor.cube.framework.das;

import com.brasanor.huieryun.ds.BaseMapper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 原Mapper与Ext Mapper的融合：方法优先交给主Mapper（XxxExtMapper或XxxMapper），
 * 主Mapper不存在或不具备该方法时交给备份Mapper（XxxMapper）
 */
public class MapperInvocationHandler implements InvocationHandler {

    private final BaseMapper primary;

    private final BaseMapper backup;

    public MapperInvocationHandler(BaseMapper primary, BaseMapper backup) {
        this.primary = primary;
        this.backup = backup;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Example: a method declared on an interface that primary implements goes to primary; if
        // primary is null or lacks that interface, backup receives the call.
        Object target = primary != null && method.getDeclaringClass().isInstance(primary) ? primary : backup;
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Unwrapping lets callers see the mapper's own exception instead of reflection's
            // wrapper.
            throw e.getTargetException();
        }
    }
}
