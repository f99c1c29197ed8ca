/*
 * Builds the names and javassist types that the @CubeValue rewrite needs. A field's wrapper class
 * becomes a primitive name, and that name picks an IConfReader read method. The field name yields
 * the accessor name. A parsed compilation unit and its parameter type names are resolved to
 * CtClass objects from a shared ClassPool. The name mappings are plain string work, while the
 * CtClass methods need the pool to find the classes or they throw NotFoundException.
 */
package com.brasanor.cube.maven.plugin.complement.conf;

import com.brasanor.cube.maven.plugin.JavaparserUtil;
import com.github.javaparser.ast.CompilationUnit;

import java.util.List;

import javassist.ClassPool;
import javassist.CtClass;
import javassist.NotFoundException;

import org.apache.commons.lang3.StringUtils;
import org.apache.maven.plugin.logging.Log;

/**
 * 生成 @CubeValue 读取方法所需的名称与 javassist 类型
 */
public final class AppendUtil {

    private AppendUtil() {
    }

    /**
     * 包装类型换为基本类型名（Integer → int，Long → long，Boolean → boolean），其余为类全名
     */
    public static String packed2primitiveName(Class type) {
        // Only the three wrapper types are mapped; for example Integer.class gives "int", which
        // packConfReaderMethodName turns into "readInt".
        if (Integer.class.equals(type)) {
            return "int";
        }
        if (Long.class.equals(type)) {
            return "long";
        }
        if (Boolean.class.equals(type)) {
            return "boolean";
        }
        // Any other class keeps its full name, so String.class gives "java.lang.String" and
        // BigDecimal.class gives "java.math.BigDecimal", the two non-primitive names the reader
        // switch accepts.
        return type.getName();
    }

    /**
     * 字段类型对应的 IConfReader 读取方法名
     */
    public static String packConfReaderMethodName(String typeName) {
        switch (typeName) {
            case "int":
                return "readInt";
            case "long":
                return "readLong";
            case "boolean":
                return "readBoolean";
            case "java.lang.String":
                return "readString";
            case "java.math.BigDecimal":
                return "readDecimal";
            default:
                // Any other name fails here, including an unconverted wrapper name such as
                // "java.lang.Integer", so callers must pass types through packed2primitiveName
                // first.
                throw new IllegalArgumentException("@CubeValue字段不支持的类型:" + typeName);
        }
    }

    /**
     * 字段的读取方法名，如 maxCount → cubeAcquireMaxCount
     */
    public static String packCubeAcquireMethodName(String fieldName) {
        // capitalize upper-cases only the first character, so "maxCount" becomes
        // "cubeAcquireMaxCount".
        return "cubeAcquire" + StringUtils.capitalize(fieldName);
    }

    /**
     * 编译单元中第一个类型的 CtClass，可修改
     */
    public static CtClass fetchCtClass4CompilationUnit(ClassPool pool, CompilationUnit unit) throws NotFoundException {
        CtClass ctClass = pool.get(JavaparserUtil.fetchClass(unit).getName());
        // defrost lets javassist modify the class again even if an earlier write or toClass on the
        // same pool froze it.
        ctClass.defrost();
        return ctClass;
    }

    /**
     * 源码中的参数类型名换为 CtClass
     */
    public static CtClass[] packCtClassByNames(List<String> typeNames, ClassPool pool, CompilationUnit unit, Log log) throws NotFoundException {
        CtClass[] ctClasses = new CtClass[typeNames.size()];
        for (int i = 0; i < typeNames.size(); i++) {
            String canonicalName = JavaparserUtil.packCanonicalName(typeNames.get(i), unit);
            log.debug("参数类型:" + typeNames.get(i) + " -> " + canonicalName);
            // Array slots follow the list order, so the result lines up with the declared
            // parameter order; a name the pool cannot find aborts the whole call with
            // NotFoundException.
            ctClasses[i] = pool.get(canonicalName);
        }
        return ctClasses;
    }
}
