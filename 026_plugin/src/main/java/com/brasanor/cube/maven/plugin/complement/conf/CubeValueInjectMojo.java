/*
 * Rewrites compiled classes after compilation so that reads of @CubeValue fields go through a
 * generated acquire method. Each source file found with the annotation is parsed, a visitor
 * collects the annotated field names, and the matching CtClass is loaded from the output
 * directory. For each field, a reader method is added if the class lacks one, and every method
 * whose source reads the field by simple name is recompiled from its edited source. The class file
 * is written back once, after all fields are handled.
 */
package com.brasanor.cube.maven.plugin.complement.conf;

import com.brasanor.cube.enhance.generator.annotation.CubeValue;
import com.brasanor.cube.maven.plugin.AbstractCubeMojo;
import com.brasanor.cube.maven.plugin.JavaparserUtil;
import com.github.javaparser.JavaParser;
import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.MethodDeclaration;
import com.github.javaparser.ast.body.Parameter;
import com.github.javaparser.ast.body.VariableDeclarator;
import com.github.javaparser.ast.expr.MethodCallExpr;
import com.github.javaparser.ast.expr.NameExpr;
import com.github.javaparser.ast.expr.SimpleName;
import com.github.javaparser.ast.stmt.BlockStmt;

import java.io.File;
import java.util.List;
import java.util.Set;

import javassist.CannotCompileException;
import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtMethod;
import javassist.NotFoundException;

import org.apache.maven.plugins.annotations.LifecyclePhase;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.ResolutionScope;

@Mojo(name="cubeValueInjectMojo",requiresDependencyResolution = ResolutionScope.COMPILE,defaultPhase = LifecyclePhase.PROCESS_CLASSES)
public class CubeValueInjectMojo  extends AbstractCubeMojo {


    @Override
    protected void executeComplement() throws Exception{
        // The output directory goes first on the default pool's search path, so the freshly
        // compiled classes are the ones edited.
        ClassPool pool = ClassPool.getDefault();
        pool.insertClassPath(this.getOutputDirectory());
        Set<File> sourceCodeFilesWithCubeDto = scanFilesWithAnnotation(CubeValue.class);
        for (File file : sourceCodeFilesWithCubeDto) {
            modifyClassWithAnnotation(file, pool);
        }
    }

    private void modifyClassWithAnnotation(File sourceCodeFile, ClassPool pool) throws Exception{
        // One CompilationUnit serves every field of the file and is edited in place, so a later
        // field's pass compiles bodies that already contain earlier fields' calls and $n names.
        CompilationUnit unit = JavaParser.parse(sourceCodeFile);
        CubeValueAstVisitor<Object> cubeValueASTVisitor = new CubeValueAstVisitor<>();
        cubeValueASTVisitor.visit(unit, null);
        CtClass ctClass = AppendUtil.fetchCtClass4CompilationUnit(pool, unit);
        for (String appendCubeAcquireField : cubeValueASTVisitor.getAppendCubeAcquireFields()) {
            appendCubeValueReader(appendCubeAcquireField, unit, ctClass);
        }
        ctClass.writeFile(this.getOutputDirectory());
    }

    private void appendCubeValueReader(String appendCubeAcquireField, CompilationUnit unit, CtClass ctClass) throws Exception{
        getLog().info("处理class:" + JavaparserUtil.fetchClass(unit));

        CuBeConfReadMethodBuilder builder = new CuBeConfReadMethodBuilder(appendCubeAcquireField, unit);
        // Returns the same CtClass it was given, with the method added only when it is missing.
        ctClass = appendCubeAcquireMethodWhenNeed(builder, ctClass);
        getLog().info("cubeAcquire-"+appendCubeAcquireField+" appended.");

        replaceFieldAccessWithSourcecode(builder, ctClass);
        getLog().info("cubeAcquire-"+appendCubeAcquireField+" replaced.");
    }

    private CtClass appendCubeAcquireMethodWhenNeed(CuBeConfReadMethodBuilder builder, CtClass ctClass) throws NoSuchFieldException, CannotCompileException {
        String acquireMethodName = builder.packAcquireMethodName();
        CtMethod ctAcquireMethod = null;
        try {
            // getDeclaredMethod throws when the name is absent, and that case is mapped to null so
            // the method gets built; an existing method of that name is kept whatever its
            // signature.
            ctAcquireMethod = ctClass.getDeclaredMethod(acquireMethodName);
        } catch (NotFoundException e) {
            ctAcquireMethod = null;
        }
        //appendCodes
        if (ctAcquireMethod == null) {
            CtMethod ctMethod = builder.build(ctClass);
            ctClass.addMethod(ctMethod);
        }
        return ctClass;
    }

    private void replaceFieldAccessWithSourcecode(CuBeConfReadMethodBuilder builder, CtClass ctClass) throws NotFoundException, CannotCompileException, NoSuchFieldException {
        CompilationUnit unit = builder.getCompilationUnit();
        // Only the unit's first top-level type is processed, and each source method is matched to
        // its bytecode by name and parameter type names.
        List<MethodDeclaration> methodsByName = unit.getType(0).getMethods();
        for (MethodDeclaration methodDeclaration : methodsByName) {
            getLog().info("method:"+methodDeclaration.getNameAsString()+" start." );
            NodeList<Parameter> parameters = methodDeclaration.getParameters();
            List<String> parameterTypes = JavaparserUtil.extraParameterTypes(parameters);

            CtClass[] ctParams = AppendUtil.packCtClassByNames(parameterTypes, ctClass.getClassPool(), unit, getLog());
            CtMethod ctMethod = ctClass.getDeclaredMethod(methodDeclaration.getNameAsString(), ctParams);
            // If the source itself declares a method with the acquire name, its body is left as
            // compiled.
            if (ctMethod.getName().equals(builder.packAcquireMethodName())) {
                continue;
            }
            // One call node is shared by every replacement in this method. All field reads by
            // simple name become calls to the acquire method, unless the method declares a
            // parameter or local variable with the field's name.
            MethodCallExpr cubeAcqMethodNode = new MethodCallExpr();
            cubeAcqMethodNode.setName(new SimpleName(builder.packAcquireMethodName()));
            boolean doMethodReplace = false;
            List<NameExpr> nameExprs = methodDeclaration.findAll(NameExpr.class);
            // Shadowing is checked across the whole method, nested blocks and lambdas included, so
            // one same-named parameter or local anywhere disables replacement in all of it. Reads
            // written as this.field are FieldAccessExpr nodes and are never matched.
            boolean fieldShadowed = methodDeclaration.findAll(Parameter.class).stream()
                    .anyMatch(p -> p.getNameAsString().equals(builder.getFieldName()))
                    || methodDeclaration.findAll(VariableDeclarator.class).stream()
                    .anyMatch(v -> v.getNameAsString().equals(builder.getFieldName()));
            for (NameExpr nameExpr : nameExprs) {
                if (!fieldShadowed && nameExpr.getNameAsString().equals(builder.getFieldName())) {
                    nameExpr.replace(cubeAcqMethodNode);
                    doMethodReplace = true;
                }
            }
            // Methods with no replaced read keep their compiled bytecode untouched.
            if (!doMethodReplace) {
                continue;
            }
            getLog().info("处理method:" + ctMethod.getName());

            // javassist 源码中用 $1, $2 ... 引用方法参数
            List<String> parameterNames = JavaparserUtil.extraParameterNames(parameters);
            for (int i = 0; i < parameterNames.size(); i++) {
                String parameterName = parameterNames.get(i);
                for (NameExpr nameExpr : nameExprs) {
                    if (nameExpr.getNameAsString().equals(parameterName)) {
                        // For example, in m(String a, int b) every a becomes $1 and every b
                        // becomes $2. Field reads already replaced can't match here, because a
                        // field that is not shadowed shares no parameter's name.
                        NameExpr replacedNode = new NameExpr("$" + (i + 1));
                        nameExpr.replace(replacedNode);
                    }
                }
            }
            // getBody().get() requires a body. The block is printed back to source and compiled by
            // Javassist against the class; a compile failure logs the method name and body at
            // debug level and is then rethrown.
            String strBody = ((BlockStmt) methodDeclaration.getBody().get()).toString();
            try {
                ctMethod.setBody(strBody);
            } catch (Exception e) {
                getLog().debug("method name:" + ctMethod.getName());
                getLog().debug("method body:" + strBody);
                throw e;
            }
        }
    }








}
