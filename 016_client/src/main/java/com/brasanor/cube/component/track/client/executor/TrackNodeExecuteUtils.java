/*
 * Fills a tracking node record's business-parameter and business-result maps from an AspectJ join
 * point around an annotated method. Before the call, catchAndSavePointMethodParamAnnotation reads
 * OpenApiExecuteLog, or else TrackLogNode, from the target method (falling back to its class). It
 * then gathers values from @TransactionParam arguments, annotation key/value definitions, fields
 * of argument objects, context data and annotation JSON, in that order, so later sources overwrite
 * earlier keys. After the call, catchAndSavePointMethodResultAnnotation does the same for the
 * return value. Per-class field lists sit in a shared static cache, and values starting with "#"
 * are evaluated as SpEL against the method's named arguments.
 */
package com.brasanor.cube.component.track.client.executor;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.component.track.commons.aspect.annotation.OpenApiExecuteLog;
import com.brasanor.cube.component.track.commons.aspect.annotation.TrackLogNode;
import com.brasanor.cube.component.track.commons.aspect.annotation.TransactionParam;
import com.brasanor.cube.component.track.commons.constant.TrackLogBizMetaDataType;
import com.brasanor.cube.component.track.commons.utils.ServerContextUtils;
import com.brasanor.cube.component.track.commons.utils.TransactionTrackContextUtils;
import com.brasanor.cube.component.track.commons.vo.TransactionNodeRecordVo;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.LocalVariableTableParameterNameDiscoverer;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.expression.Expression;
import org.springframework.expression.ExpressionParser;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.expression.spel.support.StandardEvaluationContext;

/**
 * 参数提取工具类
 */
public class TrackNodeExecuteUtils {

    private static final Logger logger = LoggerFactory.getLogger(TrackNodeExecuteUtils.class);


    /**
     * 反射 class 最大缓存 数量
     */
    private static final Map<String, List<Field>> CLASS_FIELD_MAP_CACHE = new ConcurrentHashMap<>();
    /**
     * The cache is keyed by class type name; once it holds 30000 entries, the next scan of an
     * uncached class clears it entirely rather than evicting single entries.
     */
    private static final int CLASS_FIELD_MAP_CACHE_COUNT_MAX = 30000;


    /**
     * Parser and discoverer are shared by every call; the discoverer reads parameter names from
     * class-file local variable debug info.
     */
    private static final ExpressionParser parser = new SpelExpressionParser();
    private static final LocalVariableTableParameterNameDiscoverer discoverer = new LocalVariableTableParameterNameDiscoverer();


    /**
     * 从方法参数中获取参数数据 存储到 extensionMap
     *
     * @param transactionNodeRecordVo 节点记录对象
     * @param point                   切入点
     * @throws NoSuchMethodException
     */
    public static void catchAndSavePointMethodParamAnnotation(TransactionNodeRecordVo transactionNodeRecordVo,
                                                              ProceedingJoinPoint point) throws NoSuchMethodException, IllegalAccessException {
        // 获取 bizParam 存储区域
        Map<String, Object> extensionMap = transactionNodeRecordVo.getBizParams();

        // 判断是否有 接口注解
        OpenApiExecuteLog openApiExecuteLog = getMethodAnnotationNode(point, (MethodSignature) point.getSignature(), OpenApiExecuteLog.class);
        // OpenApiExecuteLog takes precedence; TrackLogNode is only looked up when the method and
        // class carry no OpenApiExecuteLog.
        if (openApiExecuteLog == null) {
            TrackLogNode trackLogNode = getMethodAnnotationNode(point, (MethodSignature) point.getSignature(), TrackLogNode.class);
            // 没有日志节点注解，不做处理
            if (trackLogNode == null) {
                // With neither annotation the map is left untouched, and context data under the
                // parameter key is neither read nor removed.
                return;
            }
            // Maps a source field name to the output key. It is filled by
            // catchAndDefineBizDataByLogAnnotation and read by catchBizDataByMethodParam, so those
            // two calls must stay in this order.
            Map<String, String> fieldDefineMap = new HashMap<>();
            // 提取参数 参数顺序依次为： 方法上的参数注解 方法上的 TrackLogNode 参数标注字段定义 方法体参数中的 参数注解 业务上下文
            // 将方法上的 参数注解 进行提取
            catchBizDataByMethodAnnotation(point, extensionMap);
            // 获取方法上注解中字段定义
            catchAndDefineBizDataByLogAnnotation(true, trackLogNode, extensionMap, fieldDefineMap, point);
            // 查看字段定义，获取方法体参数
            catchBizDataByMethodParam(point, extensionMap, fieldDefineMap);
            // 从上下文中获取业务参数
            catchBizDataByContext(extensionMap, "transaction.track.biz.param");
            // 从 方法上注解里的 json 和 key value 中获取业务参数
            catchBizDataByLogAnnotation(true, trackLogNode, extensionMap);
            // An explicit nodeBizCode wins; only a blank one falls back to the code from
            // nodeBizDefine.
            if (StringUtils.isNotBlank(trackLogNode.nodeBizCode())) {
                extensionMap.put("transaction.track.node.biz.code", trackLogNode.nodeBizCode());
            } else {
                extensionMap.put("transaction.track.node.biz.code", trackLogNode.nodeBizDefine().bizCode);
            }
        } else {

            // 将接口的数据存储到 业务数据中
            extensionMap.put("apiCode", openApiExecuteLog.openapiDefine().getApiCode());
            extensionMap.put("apiTypeName", openApiExecuteLog.openapiDefine().getApiTypeName());
            extensionMap.put("apiBizTypeName", openApiExecuteLog.openapiDefine().getApiBizTypeName());

            // System and number-type entries come from the code/description pairs of the enums
            // nested in openapiDefine.
            extensionMap.put("apiSystemCode", openApiExecuteLog.openapiDefine().getApiSystem().getCode());
            extensionMap.put("apiSystemName", openApiExecuteLog.openapiDefine().getApiSystem().getDesc());

            extensionMap.put("apiNoType", openApiExecuteLog.openapiDefine().getApiNoType().getCode());
            extensionMap.put("apiNoTypeName", openApiExecuteLog.openapiDefine().getApiNoType().getDesc());
            extensionMap.put("apiOptType", openApiExecuteLog.openapiDefine().getApiOptType().getCode());
            // apiBizNo
            if (openApiExecuteLog.apiBizNo().startsWith("#")) {
                // A value starting with "#" is SpEL over the arguments, e.g. "#order.no" with a
                // parameter named order yields order's no property as a String. It is null when
                // parameter names are unavailable or evaluation fails.
                extensionMap.put("apiBizNo", getParamBySpel(openApiExecuteLog.apiBizNo(), point, String.class));
            } else {
                extensionMap.put("apiBizNo", openApiExecuteLog.apiBizNo());
            }
            // apiThirdBizNo
            if (openApiExecuteLog.apiThirdBizNo().startsWith("#")) {
                extensionMap.put("apiThirdBizNo", getParamBySpel(openApiExecuteLog.apiThirdBizNo(), point, String.class));
            } else {
                extensionMap.put("apiThirdBizNo", openApiExecuteLog.apiThirdBizNo());
            }
            // 从上下文中获取业务参数
            catchBizDataByContext(extensionMap, "transaction.track.biz.param");
            // Here the biz code comes only from bizDefine, with no nodeBizCode override as in the
            // TrackLogNode branch.
            extensionMap.put("transaction.track.node.biz.code", openApiExecuteLog.bizDefine().bizCode);
        }
    }


    /**
     * 从方法返回数据中获取 TrackLogNode 中提供的信息 存储到 extensionMap
     *
     * @param transactionNodeRecordVo
     * @param point
     * @param resultObj
     * @throws IllegalAccessException
     */
    public static void catchAndSavePointMethodResultAnnotation(TransactionNodeRecordVo transactionNodeRecordVo,
                                                               ProceedingJoinPoint point, Object resultObj) throws IllegalAccessException {
        // 获取 bizResult 存储区域
        Map<String, Object> resultMap = transactionNodeRecordVo.getBizResult();
        // Only TrackLogNode drives result extraction; methods marked with OpenApiExecuteLog alone
        // get nothing but context result data.
        TrackLogNode trackLogNode = getMethodAnnotationNode(point, (MethodSignature) point.getSignature(), TrackLogNode.class);
        if (trackLogNode == null) {
            // 从上下文中获取返回数据
            catchBizDataByContext(resultMap, "transaction.track.biz.result");
            // The result context key is still consumed even when the method carries no
            // TrackLogNode.
            return;
        }
        // Only the result-side FIELD_DEFINE entries land here, so parameter-side field definitions
        // never apply to the return value.
        Map<String, String> fieldDefineMap = new HashMap<>();
        // 获取方法上注解中字段定义
        catchAndDefineBizDataByLogAnnotation(false, trackLogNode, resultMap, fieldDefineMap, point);
        // 查看字段定义，获取方法返回参数
        catchDataByFieldDefineMapInObj(resultMap, fieldDefineMap, resultObj);
        // 从上下文中获取返回数据
        catchBizDataByContext(resultMap, "transaction.track.biz.result");
        // 从 方法上注解里的 json 和 key value 中获取业务参数
        catchBizDataByLogAnnotation(false, trackLogNode, resultMap);
        // Unlike the parameter side, nodeBizCode is stored as is, even when blank, with no
        // fallback to nodeBizDefine.
        resultMap.put("transaction.track.node.biz.code", trackLogNode.nodeBizCode());

    }


    /**
     * 从方法上 参数的参数注解中获取注解参数
     *
     * @param point
     * @param extensionMap
     * @throws NoSuchMethodException
     */
    private static void catchBizDataByMethodAnnotation(ProceedingJoinPoint point, Map<String, Object> extensionMap) throws NoSuchMethodException {
        // getMethod only finds public methods of the runtime class, including inherited ones; a
        // non-public target method makes it throw NoSuchMethodException.
        Class<?> classTarget = point.getTarget().getClass();
        Class<?>[] par = ((MethodSignature) point.getSignature()).getParameterTypes();
        Method objMethod = classTarget.getMethod(point.getSignature().getName(), par);
        //按顺序获取入参和对用的所有注解，一一对应
        Annotation[][] annotations = objMethod.getParameterAnnotations();
        // Parameter annotations and arguments share an index. Null arguments and unannotated
        // parameters are skipped.
        for (int i = 0; i < annotations.length; i++) {
            Object param = point.getArgs()[i];
            Annotation[] paramAnn = annotations[i];
            if (param == null || paramAnn.length == 0) {
                continue;
            }
            for (Annotation annotation : paramAnn) {
                if (annotation.annotationType().equals(TransactionParam.class)) {
                    // The whole argument object is stored under the annotation's value; if two
                    // parameters use the same value, the later parameter wins.
                    extensionMap.put(((TransactionParam) annotation).value(), param);
                }
            }
        }
    }

    /**
     * 从方法入参对象中提取 数据
     *
     * @param point
     * @param extensionMap
     * @throws IllegalAccessException
     */
    private static void catchBizDataByMethodParam(ProceedingJoinPoint point, Map<String, Object> extensionMap, Map<String, String> fieldDefineMap) throws IllegalAccessException {
        // Argument objects are scanned in declaration order, so a key filled by a later argument
        // overwrites one from an earlier argument.
        if (point.getArgs() == null) {
            return;
        }
        // 获取参数中的业务注解 提供的参数
        for (Object param : point.getArgs()) {
            // 从对象方法参数中使了字段定义，获取对应的字段值
            catchDataByFieldDefineMapInObj(extensionMap, fieldDefineMap, param);
        }
    }


    /**
     * 从对象方法参数中使了字段定义，获取对应的字段值
     *
     * @param extensionMap
     * @param fieldDefineMap
     * @param obj
     * @throws IllegalAccessException
     */
    private static void catchDataByFieldDefineMapInObj(Map<String, Object> extensionMap, Map<String, String> fieldDefineMap, Object obj) throws IllegalAccessException {
        // A null object, such as a null argument or a null or void result, contributes nothing.
        if (obj == null) {
            return;
        }
        // 当前类结构反射后缓存Field集合
        List<Field> cacheFields = CLASS_FIELD_MAP_CACHE.get(obj.getClass().getTypeName());
        // 参数集合中的属性通过反射获取，判断他们是否有注解
        if (cacheFields != null && !cacheFields.isEmpty()) {
            // 此集合 缓存的集合数据
            for (Field field : cacheFields) {
                // 提取参数注解参数
                catchPointParamAnnotation(extensionMap, obj, field);
                // 根据方法上的字段定义提取参数
                catchPointParamByFieldDefineMap(extensionMap, obj, field, fieldDefineMap);
            }
        } else {
            // A cache miss, which also covers a cached empty list, scans the hierarchy and
            // extracts values during that same scan. Classes with no fields are therefore
            // rescanned on every call.
            cacheFields = new ArrayList<>();
            // 反射获取当前类所以继承类
            Class<?> tmpCls = obj.getClass();
            // Walks from the runtime class upward and stops at Object, whose generic superclass is
            // null.
            while (tmpCls.getGenericSuperclass() != null) {
                Field[] fields = tmpCls.getDeclaredFields();
                for (Field field : fields) {
                    // Subclass fields are recorded before superclass fields, so the cached order
                    // matches the scan order and later levels overwrite same keys.
                    cacheFields.add(field);
                    // 提取参数注解参数
                    catchPointParamAnnotation(extensionMap, obj, field);
                    // 根据方法上的字段定义提取参数
                    catchPointParamByFieldDefineMap(extensionMap, obj, field, fieldDefineMap);
                }
                // 继续循环
                tmpCls = tmpCls.getSuperclass();
                // Checked once per hierarchy level; clearing drops every class's entry, after
                // which this class is stored afresh.
                if (CLASS_FIELD_MAP_CACHE.size() >= CLASS_FIELD_MAP_CACHE_COUNT_MAX) {
                    CLASS_FIELD_MAP_CACHE.clear();
                }
            }
            // Concurrent first calls for the same class may each scan it; the last put replaces
            // the list.
            CLASS_FIELD_MAP_CACHE.put(obj.getClass().getTypeName(), cacheFields);
        }
    }

    /**
     * 从上下文中获取业务参数
     *
     * @param extensionMap
     * @param contextKey
     */
    private static void catchBizDataByContext(Map<String, Object> extensionMap, String contextKey) {
        // Context entries are copied over existing keys. ServerContextUtils is then asked to
        // remove the key whether or not any data was found.
        Map<String, Object> tempMap = TransactionTrackContextUtils.getTrackLogDataMap(contextKey);
        if (tempMap != null) {
            extensionMap.putAll(tempMap);
        }
        // 删除上下文数据
        ServerContextUtils.remove(contextKey);
    }

    /**
     * 从 方法上注解里的 json 和 key value 中获取业务参数
     *
     * @param isParam
     * @param trackLogNode
     * @param extensionMap
     */
    private static void catchBizDataByLogAnnotation(boolean isParam, TrackLogNode trackLogNode, Map<String, Object> extensionMap) {
        // The boolean chooses the parameter or the result JSON from the same annotation.
        String bizJson = isParam ? trackLogNode.nodeBizParamsJson() : trackLogNode.nodeBizResultJson();
        // 提取注解 json 形式配置数据
        if (StringUtils.isNotBlank(bizJson)) {
            // Parsed with fastjson into a map whose entries overwrite earlier keys; a blank string
            // is skipped.
            Map<String, Object> bizParamsMap = JSON.parseObject(bizJson, Map.class);
            extensionMap.putAll(bizParamsMap);
        }
    }

    /**
     * 通过方法上注解存在字段定义 在 方法入参对象或从注解中提取数据
     *
     * @param isParam
     * @param trackLogNode
     * @param extensionMap
     * @param fieldDefineMap
     */
    private static void catchAndDefineBizDataByLogAnnotation(boolean isParam, TrackLogNode trackLogNode, Map<String, Object> extensionMap, Map<String, String> fieldDefineMap, ProceedingJoinPoint point) {
        // The keys drive the loop; the values and value-type arrays are read by the same index.
        String[] nodeBizKeys = isParam ? trackLogNode.nodeBizParamsKeys() : trackLogNode.nodeBizResultKeys();
        // 存在字段定义，获取字段定义提取字段
        if (nodeBizKeys.length > 0) {
            String[] nodeBizValues = isParam ? trackLogNode.nodeBizParamsValues() : trackLogNode.nodeBizResultValues();
            TrackLogBizMetaDataType[] nodeBizValueTypes = isParam ? trackLogNode.nodeBizParamsValueTypes() : trackLogNode.nodeBizResultValueTypes();
            // 循环获取字段定义
            Stream.iterate(0, i -> i + 1)
                    .limit(nodeBizKeys.length)
                    .forEach(i -> {
                        // 没有值类型定义，按数据值或 spel 表达式处理
                        if (nodeBizValueTypes.length < 1) {
                                // With no value types declared, every key is treated as a literal
                                // or SpEL value, so values must have at least as many entries as
                                // keys or indexing throws.
                                if (nodeBizValues[i].startsWith("#")) {
                                    extensionMap.put(nodeBizKeys[i], getParamBySpel(nodeBizValues[i], point, String.class));
                                } else {
                                    extensionMap.put(nodeBizKeys[i], nodeBizValues[i]);
                                }
                        } else if (i <= (nodeBizValueTypes.length - 1) && i <= (nodeBizValues.length - 1)) {
                            // With types declared, keys past the end of either the types or the
                            // values array are ignored. E.g. keys {a,b,c}, types {FIELD_DATA,
                            // FIELD_DEFINE}, values {x,y}: a maps to x, y maps to b in
                            // fieldDefineMap, and c is skipped.
                            switch (nodeBizValueTypes[i]) {
                                case FIELD_DATA:
                                    // FIELD_DATA stores the value verbatim; no SpEL evaluation
                                    // happens in this branch.
                                    extensionMap.put(nodeBizKeys[i], nodeBizValues[i]);
                                    break;
                                case FIELD_DEFINE:
                                    // Inverted on purpose: the value names a field in an argument
                                    // or result object, and the key is the output key under which
                                    // that field's value is later stored.
                                    fieldDefineMap.put(nodeBizValues[i], nodeBizKeys[i]);
                                    break;
                                // Any other value type is ignored.
                                default:
                                    break;
                            }
                        }
                    });
        }
    }


    /**
     * 提取参数注解参数
     *
     * @param extensionMap 参数记录对象
     * @param param        入参对象值
     * @param field        当前需要反射获取值的属性
     * @throws IllegalAccessException
     */
    private static void catchPointParamAnnotation(Map<String, Object> extensionMap, Object param, Field field) throws IllegalAccessException {
        // Only fields directly annotated with TransactionParam are read.
        TransactionParam transactionParam = field.getAnnotation(TransactionParam.class);
        if (transactionParam != null) {
            // Needed so private fields can be read by reflection.
            field.setAccessible(true);
            // 提取 TransactionParam 注解中的值
            Object fieldValue = field.get(param);
            // Null field values are skipped so they don't overwrite an earlier non-null entry
            // under the same key.
            if (fieldValue != null) {
                extensionMap.put(transactionParam.value(), fieldValue);
            }

        }
    }


    /**
     * 根据方法上的字段定义提取参数
     *
     * @param extensionMap   参数记录对象
     * @param param          入参对象值
     * @param field          当前需要反射获取值的属性
     * @param fieldDefineMap 参数字段定义
     * @throws IllegalAccessException
     */
    private static void catchPointParamByFieldDefineMap(Map<String, Object> extensionMap, Object param, Field field, Map<String, String> fieldDefineMap) throws IllegalAccessException {
        // The match is by simple field name, so same-named fields in a class and its superclass
        // both match; the superclass value, read later, wins if non-null.
        String defineKey = fieldDefineMap.get(field.getName());
        if (StringUtils.isNotBlank(defineKey)) {
            field.setAccessible(true);
            // 提取字段定义对应的属性值
            Object fieldValue = field.get(param);
            if (fieldValue != null) {
                extensionMap.put(defineKey, fieldValue);
            }
        }
    }


    /**
     * 获取方法上的指定注解，方法上没有时取类上的注解
     *
     * @param point
     * @param ms
     * @param cls
     * @return
     */
    public static <T extends Annotation> T getMethodAnnotationNode(ProceedingJoinPoint point, MethodSignature ms, Class<T> cls) {
        try {
            // getDeclaredMethod only sees methods declared on the target's own class. An inherited
            // method throws here, is logged, and yields null, which callers treat as no
            // annotation.
            Method method = point.getTarget().getClass().getDeclaredMethod(ms.getName(), ms.getParameterTypes());
            // Spring's AnnotationUtils also finds the annotation when it appears as a
            // meta-annotation.
            T an = (T) AnnotationUtils.getAnnotation(method, cls);
            if (an != null) {
                return an;
            }
            // Falls back to the target class's annotation, including any inherited through
            // @Inherited.
            return point.getTarget().getClass().getAnnotation(cls);
        } catch (NoSuchMethodException e) {
            logger.error(e.getMessage(), e);
        }
        return null;
    }

    /**
     * 获取spel表达式
     *
     * @param spel
     * @param point
     * @param cls
     * @param <T>
     * @return
     */
    private static <T> T getParamBySpel(String spel, ProceedingJoinPoint point, Class<T> cls) {
        Signature signature = point.getSignature();
        MethodSignature methodSignature = (MethodSignature) signature;
        // The signature's method supplies the parameter names that SpEL variables are bound to.
        Method targetMethod = methodSignature.getMethod();
        Object[] arguments = point.getArgs();
        return getParamBySpel(spel, targetMethod, arguments, cls);
    }


    /**
     * 获取spel表达式
     *
     * @param spel
     * @param method
     * @param arguments
     * @param tClass
     * @param <T>
     * @return
     */
    private static <T> T getParamBySpel(String spel, Method method, Object[] arguments, Class<T> tClass) {
        // 获取方法参数名
        String[] params = discoverer.getParameterNames(method);
        // 将参数名与参数值对应起来
        StandardEvaluationContext context = new StandardEvaluationContext();
        // Names are missing when classes lack local variable debug info; the expression then
        // yields null without being parsed.
        if (params == null || params.length == 0) {
            logger.debug("spel表达式解析对象对空！");
            return null;
        }
        for (int len = 0; len < params.length; len++) {
            // Each argument becomes a SpEL variable named after its parameter, e.g. #order.
            context.setVariable(params[len], arguments[len]);
        }
        // 解析
        try {
            // Any parse or evaluation failure, including a failed conversion to the requested
            // type, is logged and returns null rather than propagating.
            Expression expression = parser.parseExpression(spel);
            return expression.getValue(context, tClass);
        } catch (Exception ex) {
            logger.error("spel表达式解析异常！", ex);
            return null;
        }
    }

}
