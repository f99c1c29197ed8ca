/*
 * Collects the names of fields annotated with @CubeValue, whether the annotation is written by
 * simple or canonical name, into a set that the mojo reads after the visit. Only class and
 * interface declarations are inspected. Each one is returned unchanged without visiting its
 * children, so nothing in the AST is modified and types nested inside a visited class are not
 * walked.
 */
package com.brasanor.cube.maven.plugin.complement.conf;

import com.brasanor.cube.enhance.generator.annotation.CubeValue;
import com.brasanor.cube.maven.plugin.JavaparserUtil;
import com.github.javaparser.ast.body.BodyDeclaration;
import com.github.javaparser.ast.body.ClassOrInterfaceDeclaration;
import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.expr.AnnotationExpr;
import com.github.javaparser.ast.visitor.ModifierVisitor;
import com.github.javaparser.ast.visitor.Visitable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class CubeValueAstVisitor<A> extends ModifierVisitor<A> {

    /**
     * A set, so a field name collected twice yields one entry; iteration order is not kept.
     */
    private Set<String> appendCubeAcquireFields = new HashSet<>();

    @Override
    public Visitable visit(ClassOrInterfaceDeclaration n, A arg) {
        new HashMap<>();
        for (BodyDeclaration<?> member : n.getMembers()) {
            if(member instanceof FieldDeclaration){
                FieldDeclaration fieldDeclaration = (FieldDeclaration) member;
                AnnotationExpr annotationExpr = isCubeValueField(fieldDeclaration);
                if(annotationExpr != null){
                    appendCubeAcquireFields.add(JavaparserUtil.readFieldName(fieldDeclaration));
                }
            }
        }
        return n;
    }

    private AnnotationExpr isCubeValueField(FieldDeclaration fieldDeclaration) {
        for (AnnotationExpr annotation : fieldDeclaration.getAnnotations()) {
            // Matching uses only the annotation name as written, so both forms count, and so does
            // any other annotation whose simple name is CubeValue.
            if (CubeValue.class.getCanonicalName().equals(annotation.getNameAsString())
                    ||CubeValue.class.getSimpleName().equals(annotation.getNameAsString())) {
                return annotation;
            }
        }
        return null;
    }

    public Set<String> getAppendCubeAcquireFields() {
        return appendCubeAcquireFields;
    }
}
