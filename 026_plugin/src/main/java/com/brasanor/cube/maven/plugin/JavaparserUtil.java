/*
 * Helpers that read a javaparser syntax tree and link it to compiled classes: they find fields,
 * annotations and parameter lists, and turn type names written in source into fully qualified
 * names. Class lookups go through the thread's context class loader without initialising classes,
 * so the compiled classes must be visible to that loader.
 */
package com.brasanor.cube.maven.plugin;

import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.ImportDeclaration;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.BodyDeclaration;
import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.body.Parameter;
import com.github.javaparser.ast.body.VariableDeclarator;
import com.github.javaparser.ast.expr.AnnotationExpr;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 读取 javaparser 语法树的工具
 */
public final class JavaparserUtil {

    /**
     * Names that packCanonicalName returns without qualifying, void included.
     */
    private static final List<String> PRIMITIVES = Arrays.asList("boolean", "byte", "char", "short", "int", "long", "float", "double", "void");

    private JavaparserUtil() {
    }

    /**
     * 编译单元中第一个类型的已编译类（由当前线程的类加载器加载）
     */
    public static Class fetchClass(CompilationUnit unit) {
        // For package p.q and first type Foo the name is p.q.Foo; a unit without a package gives
        // just Foo.
        String name = unit.getPackageDeclaration().map(p -> p.getNameAsString() + ".").orElse("")
                + unit.getType(0).getNameAsString();
        try {
            // With initialize set to false, static initialisers do not run; a missing class
            // becomes an unchecked exception that names it.
            return Class.forName(name, false, Thread.currentThread().getContextClassLoader());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("类未编译:" + name, e);
        }
    }

    /**
     * 编译单元中声明了该变量名的字段，没有时为 null
     */
    public static FieldDeclaration findField(CompilationUnit unit, String fieldName) {
        // Matches any variable of a declaration, so fieldName b finds "int a, b;", and returns the
        // first such field anywhere in the unit, nested types included.
        return unit.findAll(FieldDeclaration.class).stream()
                .filter(field -> field.getVariables().stream().anyMatch(v -> v.getNameAsString().equals(fieldName)))
                .findFirst().orElse(null);
    }

    /**
     * 声明上的某注解（按简单名或全名），没有时为 null
     */
    public static AnnotationExpr findAnnotationExpr(BodyDeclaration<?> declaration, Class<? extends Annotation> annotation) {
        // Only annotations placed directly on this declaration are searched.
        return declaration.getAnnotations().stream()
                .filter(a -> a.getNameAsString().equals(annotation.getSimpleName()) || a.getNameAsString().equals(annotation.getCanonicalName()))
                .findFirst().orElse(null);
    }

    /**
     * 按编译单元的 import 与包名把源码中的类型名（可带泛型、数组）解析为全名；基本类型不变
     */
    public static String packCanonicalName(String typeName, CompilationUnit unit) {
        // Example: "Map<String, List<Foo>>[]" loses its generic part to become "Map[]", then the
        // suffix "[]" is set aside, leaving "Map"; the greedy pattern removes everything from the
        // first < to the last >.
        String name = typeName.replaceAll("<.*>", "").trim();
        String arraySuffix = "";
        while (name.endsWith("[]")) {
            arraySuffix += "[]";
            name = name.substring(0, name.length() - 2).trim();
        }
        if (PRIMITIVES.contains(name)) {
            return name + arraySuffix;
        }
        // For a qualified name such as Outer.Inner, only Outer is matched against imports and
        // ".Inner" is appended to the import found.
        String first = name.contains(".") ? name.substring(0, name.indexOf('.')) : name;
        String rest = name.substring(first.length());
        for (ImportDeclaration importDeclaration : unit.getImports()) {
            String imported = importDeclaration.getNameAsString();
            // Single-type imports come first; matching on "." + first keeps an import of BarFoo
            // from matching Foo.
            if (!importDeclaration.isAsterisk() && !importDeclaration.isStatic() && imported.endsWith("." + first)) {
                return imported + rest + arraySuffix;
            }
        }
        String packagePrefix = unit.getPackageDeclaration().map(p -> p.getNameAsString() + ".").orElse("");
        // Next come types of this unit or of the same package, then java.lang, then wildcard
        // imports; the first class that exists wins.
        if (unit.getTypes().stream().anyMatch(t -> t.getNameAsString().equals(first)) || exists(packagePrefix + name)) {
            return packagePrefix + name + arraySuffix;
        }
        if (exists("java.lang." + name)) {
            return "java.lang." + name + arraySuffix;
        }
        for (ImportDeclaration importDeclaration : unit.getImports()) {
            if (importDeclaration.isAsterisk() && !importDeclaration.isStatic() && exists(importDeclaration.getNameAsString() + "." + name)) {
                return importDeclaration.getNameAsString() + "." + name + arraySuffix;
            }
        }
        // When nothing matches, the name comes back unqualified, with its array suffix.
        return name + arraySuffix;
    }

    private static boolean exists(String className) {
        try {
            Class.forName(className, false, Thread.currentThread().getContextClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    public static String readFieldName(FieldDeclaration field) {
        return readVariableDeclaratorFromField(field).getNameAsString();
    }

    public static VariableDeclarator readVariableDeclaratorFromField(FieldDeclaration field) {
        // Only the first variable counts, so for "int a, b;" the name read is a.
        return field.getVariable(0);
    }

    /**
     * 参数在源码中的类型名，可变参数按数组
     */
    public static List<String> extraParameterTypes(NodeList<Parameter> parameters) {
        // A parameter written String... args gives "String[]", the type the compiled method has.
        return parameters.stream().map(p -> p.getType().asString() + (p.isVarArgs() ? "[]" : "")).collect(Collectors.toList());
    }

    public static List<String> extraParameterNames(NodeList<Parameter> parameters) {
        return parameters.stream().map(Parameter::getNameAsString).collect(Collectors.toList());
    }
}
