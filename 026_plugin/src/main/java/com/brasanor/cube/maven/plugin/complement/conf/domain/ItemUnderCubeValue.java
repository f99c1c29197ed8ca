/*
 * Builds an ItemUnderCubeValue from a parsed field declaration and the annotation found on it: the
 * static of factory copies the field's variable name into fieldName and reads the class literal
 * given as the annotation's single value.
 */
package com.brasanor.cube.maven.plugin.complement.conf.domain;

import com.brasanor.cube.maven.plugin.JavaparserUtil;
import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.body.VariableDeclarator;
import com.github.javaparser.ast.expr.AnnotationExpr;
import com.github.javaparser.ast.expr.ClassExpr;
import com.github.javaparser.ast.expr.SingleMemberAnnotationExpr;

/**
 * @description: 某配置项
 **/
public class ItemUnderCubeValue {

    public static ItemUnderCubeValue of(FieldDeclaration field, AnnotationExpr annotationExpr) {
        ItemUnderCubeValue item = new ItemUnderCubeValue();
        VariableDeclarator fieldVariable = JavaparserUtil.readVariableDeclaratorFromField(field);
        item.fieldName = fieldVariable.getName().getIdentifier();
        // Both casts require the annotation in single-member form with a class literal as its
        // value, as in @X(Foo.class); any other form throws ClassCastException.
        SingleMemberAnnotationExpr annotation = (SingleMemberAnnotationExpr) annotationExpr;
        ClassExpr memberValue = (ClassExpr) annotation.getMemberValue();
        memberValue.getType().asString();
        return item;
    }

    /**
     * 字段名
     */
    private String fieldName;
    /**
     * 类型
     */
    private Class valueDefClass;
    /**
     * 缺省值
     */
    private Object defaultValue;


}
