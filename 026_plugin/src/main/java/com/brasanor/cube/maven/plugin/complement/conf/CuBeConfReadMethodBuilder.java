/*
 * Builds a Javassist method that reads one @CubeValue field's configuration value at run time.
 * build uses reflection to read the field's declared type, then picks the IConfReader read method
 * and the acquire method name from that type and the field name. It compiles a no-argument method
 * whose body fetches a reader from ConfReaderUtil and calls it with two arguments: the business
 * parameter code class named in the annotation, and a BizIdContext. The code class and the acquire
 * method name are resolved lazily and cached in fields, so repeated calls reuse them.
 */
package com.brasanor.cube.maven.plugin.complement.conf;

import com.brasanor.cube.enhance.generator.annotation.CubeValue;
import com.brasanor.cube.maven.plugin.JavaparserUtil;
import com.brasanor.cube.starter.extension.BizIdContext;
import com.brasanor.cube.starter.extension.reader.IConfReader;
import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.body.BodyDeclaration;
import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.expr.AnnotationExpr;
import com.github.javaparser.ast.expr.ClassExpr;

import java.lang.reflect.Field;

import javassist.CannotCompileException;
import javassist.CtClass;
import javassist.CtMethod;
import javassist.CtNewMethod;
import javassist.NotFoundException;

import org.apache.commons.lang3.StringUtils;

public class CuBeConfReadMethodBuilder {

    private String fieldName;
    private CompilationUnit compilationUnit;

    /**
     * Cached result of packBizParamCodeClass; null until it is first resolved from the annotation.
     */
    private Class<?> bizParamCodeClass;

    private Class resultType;
    /**
     * Cached by packAcquireMethodName; the mojo uses this same name to look up, skip and call the
     * generated method.
     */
    private String acquireMethodName;

    public CuBeConfReadMethodBuilder(String fieldName, CompilationUnit compilationUnit) {
        this.fieldName = fieldName;
        this.compilationUnit = compilationUnit;

    }

    /**
     * 生成一个无参方法, 通过 IConfReader 按 @CubeValue 指定的业务参数编码类读取该字段的配置值.
     */
    public CtMethod build(CtClass ctClass) throws NoSuchFieldException {
        // The field's Java type comes from reflection on the Class that JavaparserUtil.fetchClass
        // returns for the unit, not from the source AST, so that class must already be loadable.
        Class rtClass = JavaparserUtil.fetchClass(compilationUnit);
        Field rtDeclaredField = rtClass.getDeclaredField(fieldName);
        Class rtResultType = rtDeclaredField.getType();

        //包装类变为原生类
        String resultTypeName;
        if (!rtResultType.isPrimitive()) {
            resultTypeName = AppendUtil.packed2primitiveName(rtResultType);
        }else{
            // For a primitive field such as int, getName gives "int", which then both selects the
            // reader method and names the generated method's return type.
            resultTypeName = rtResultType.getName();
        }

        String methodNameInCubeReader = AppendUtil.packConfReaderMethodName(resultTypeName);
        String cubeAcquireMethodName = AppendUtil.packCubeAcquireMethodName(fieldName);
        if (StringUtils.isBlank(cubeAcquireMethodName)) {
            cubeAcquireMethodName = packAcquireMethodName();
        }
        Class bizParamCodeClass = packBizParamCodeClass();

        // The body is Javassist source text, and its placeholders are filled below; the code class
        // is passed as its canonical name string, not as a Class literal.
        String methodBodyStr = "{" + IConfReader.class.getCanonicalName() + " confReader= " +
                "com.brasanor.cube.starter.extension.util.ConfReaderUtil.acquireConfReader();" +
                "       $RESULT_TYPE$ result = confReader.$READ_METHOD$(\"" + bizParamCodeClass.getCanonicalName() + "\", " +
                BizIdContext.class.getCanonicalName() + ".build());        return result;}";
        methodBodyStr = methodBodyStr.replace("$READ_METHOD$", methodNameInCubeReader)
                .replace("$RESULT_TYPE$", resultTypeName);
        CtClass[] emptyCtClassAry = new CtClass[0];
        CtClass ctResultType = null;
        try {
            // The return type is looked up in the class's own pool; a name the pool can't resolve
            // aborts the build with a RuntimeException.
            ctResultType = ctClass.getClassPool().get(resultTypeName);
        } catch (NotFoundException e) {
            throw new RuntimeException(e);
        }
        try {
            // Zero parameters and no declared exceptions, so the rewritten methods can call it as
            // a plain getter.
            CtMethod ctMethod = CtNewMethod.make(ctResultType, cubeAcquireMethodName, emptyCtClassAry, emptyCtClassAry, methodBodyStr, ctClass);
            ctMethod.setBody(methodBodyStr);
            return ctMethod;
        } catch (CannotCompileException e) {
            throw new RuntimeException(e);
        }
    }

    private Class packBizParamCodeClass() {
        if (bizParamCodeClass == null) {
            FieldDeclaration fieldDeclaration = JavaparserUtil.findField(compilationUnit, fieldName);
            AnnotationExpr annotationExpr = JavaparserUtil.findAnnotationExpr((BodyDeclaration) fieldDeclaration, CubeValue.class);
            // For @CubeValue(X.class) the annotation's children are its name and then the class
            // expression, so index 1 holds X; any other annotation form fails the cast.
            String bizParamCodeSimpleName = ((ClassExpr) annotationExpr.getChildNodes().get(1)).asClassExpr().getType().asString();
            // The simple name written in the source is resolved to a canonical name against the
            // unit before Class.forName loads it with the plugin's own class loader.
            String bizParamCodeCanonicalName = JavaparserUtil.packCanonicalName(bizParamCodeSimpleName, compilationUnit);
            try {
                this.bizParamCodeClass = Class.forName(bizParamCodeCanonicalName);
            } catch (ClassNotFoundException e) {
                // A load failure names the unit's first top-level type in its message.
                throw new RuntimeException(packBoxClass() + "处理失败", e);
            }
        }
        if (bizParamCodeClass == null) {
            throw new RuntimeException("从@CubeValue注解 解析 业务参数编码失败,需要import对应的类,当前类:" + compilationUnit.getType(0).getNameAsString());
        }
        return bizParamCodeClass;
    }


    private String packBoxClass() {
        return compilationUnit.getType(0).getNameAsString();
    }

    /**
     * Lazily computes the acquire method name from the field name and returns the cached value on
     * later calls.
     */
    public String packAcquireMethodName() {
        if (acquireMethodName == null) {
            acquireMethodName = AppendUtil.packCubeAcquireMethodName(fieldName);
        }
        return acquireMethodName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public CompilationUnit getCompilationUnit() {
        return compilationUnit;
    }
}
