/*
 * Resolves configuration parameter values and extension-point implementation beans for a business
 * identity. Values come from local properties, a remote query proxy, or both, depending on the
 * obtain-value mode. Typed reads go through the converter-taking read, which calls
 * fetchBizParamValue, converts the string list and stores the result in a per-thread map keyed by
 * the parameter class's canonical name. Extension reads get implementation class names from
 * acquireImplCodes and match them to Spring beans by their unwrapped target class. The per-thread
 * map is dropped by cleanLocalCache, which the servlet filter calls around each request.
 */
package com.brasanor.cube.starter.extension.reader;

import com.brasanor.app.ServiceContext;
import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.cube.dto.TimeSlotDto;
import com.brasanor.cube.enhance.param.ICubeParam;
import com.brasanor.cube.starter.extension.BizIdContext;
import com.brasanor.cube.starter.extension.bid.BizIdObj;
import com.brasanor.cube.starter.extension.config.LocalConfValueProperties;
import com.brasanor.cube.utils.Util;
import com.brasanor.util.JacksonUtil;
import com.brasanor.yundt.cube.center.data.api.dto.request.ConfigQueryReq;
import com.brasanor.yundt.cube.center.data.api.dto.response.BizExtImplQueryResp;
import com.brasanor.yundt.cube.center.data.api.dto.response.BizParamQueryResp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.aop.framework.AopProxyUtils;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

@Slf4j
public class ConfReader implements ApplicationContextAware, IConfReader {
    /**
     * 读取缓存线程盒
     */
    private static final ThreadLocal<Map<String, Object>> CONF_THREAD_CACHE_BOX =
            ThreadLocal.withInitial(HashMap::new);
    /**
     * applicationContext
     */
    private ApplicationContext applicationContext;
    /**
     * 业务配置api代理
     */
    private final BizConfQueryApiProxy bizConfQueryApiProxy;
    /**
     * 获取本地配置值
     */
    private final LocalConfValueProperties localConfValueProperties;

    /**
     * When true, these raise BizException: a missing parameter value, an extension with no
     * configured implementation, or an implementation name with no matching bean. When false they
     * yield null or an empty list instead.
     */
    private final boolean confReaderThrowError;

    public ConfReader(BizConfQueryApiProxy bizConfQueryApiProxy, LocalConfValueProperties localConfValueProperties, boolean confReaderThrowError) {
        this.bizConfQueryApiProxy = bizConfQueryApiProxy;
        this.localConfValueProperties = localConfValueProperties;
        this.confReaderThrowError = confReaderThrowError;
    }

    /**
     * 清空缓存
     *
     */
    public static void cleanLocalCache() {
        // remove drops the map itself rather than emptying it, so the next get on this thread
        // builds a fresh empty HashMap through withInitial.
        CONF_THREAD_CACHE_BOX.remove();
    }

    /**
     * Maps one configured string to the requested class. String passes through, Boolean, Integer
     * and Long use their valueOf parsers, TimeSlotDto goes through getTimeSlot, and any other
     * class is parsed as JSON by Jackson. Boolean.valueOf gives false for anything but
     * case-insensitive "true", while Integer.valueOf and Long.valueOf throw NumberFormatException
     * on non-numeric text.
     */
    private static <T> T getT(Class<?> valueClass, String respValue) {
        T result;
        //String类型也需要进行处理
        if (String.class == valueClass) {
            result = (T) respValue;
        } else if (Boolean.class == valueClass) {
            result = (T) Boolean.valueOf(respValue);
        } else if (Integer.class == valueClass) {
            result = (T) Integer.valueOf(respValue);
        } else if (Long.class == valueClass) {
            result = (T) Long.valueOf(respValue);
        } else if (TimeSlotDto.class == valueClass) {
            result = (T) getTimeSlot(respValue);
        } else {
            result = (T) JacksonUtil.readValue(respValue, valueClass);
        }
        return result;
    }

    /**
     * Splits on every hyphen, so "09:00-18:00" gives start "09:00" and end "18:00". Input with no
     * hyphen, or with more than one such as "a-b-c" (three parts), returns an object with both
     * times unset.
     */
    private static TimeSlotDto getTimeSlot(String timeSlot) {
        TimeSlotDto timeSlotDto = new TimeSlotDto();
        String[] times = timeSlot.split("-");
        if (times.length == 2) {
            timeSlotDto.setStartTime(times[0]);
            timeSlotDto.setEndTime(times[1]);
        }
        return timeSlotDto;
    }


    /**
     * True for "true" in any letter case or exactly "1". A null value (no value and errors off)
     * and any other text give false.
     */
    @Override
    public boolean readBoolean(String paramCode, BizIdContext bizIdContext) {
        String respValue = this.readString(paramCode, bizIdContext);
        return respValue != null && (respValue.toLowerCase().equals("true") || respValue.equals("1"));
    }

    /**
     * StringUtils.isNumeric accepts only digits, so null, empty, signed ("-5") or decimal ("1.5")
     * values give 0. A digit string past Integer.MAX_VALUE such as "3000000000" passes the check,
     * but parseInt then throws NumberFormatException.
     */
    @Override
    public int readInt(String paramCode, BizIdContext bizIdContext) {
        String respValue = this.readString(paramCode, bizIdContext);
        if (StringUtils.isNumeric(respValue)) {
            return Integer.parseInt(respValue);
        }
        return 0;
    }

    /**
     * Same rules as readInt over the long range: null or non-digit text gives 0L, and digits
     * beyond Long.MAX_VALUE make parseLong throw.
     */
    @Override
    public long readLong(String paramCode, BizIdContext bizIdContext) {
        String respValue = this.readString(paramCode, bizIdContext);
        if (StringUtils.isNumeric(respValue)) {
            return Long.parseLong(respValue);
        }
        return 0L;
    }

    /**
     * Returns null only when readString does. Any non-null text goes to BigDecimal, which throws
     * NumberFormatException for text like "abc" or an empty string.
     */
    @Override
    public BigDecimal readDecimal(String paramCode, BizIdContext bizIdContext) {
        String respValue = this.readString(paramCode, bizIdContext);
        if (respValue != null) {
            return new BigDecimal(respValue);
        }
        return null;
    }

    /**
     * Queries the proxy on every call, never consulting local properties or the thread cache. The
     * request carries only the code and bizIdContext, with no business code or BIZ_ID_BIOS
     * objects.
     */
    @Override
    public String readString(String paramCode, BizIdContext bizIdContext) {
        ConfigQueryReq req = new ConfigQueryReq().setCode(paramCode).setBizIdContext(bizIdContext);
        BizParamQueryResp bizParamQueryResp = bizConfQueryApiProxy.queryRuntimeValueByCode(req);
        // The proxy answers an empty response, not null, when the data center holds no value.
        if (bizParamQueryResp != null && CollectionUtils.isNotEmpty(bizParamQueryResp.readValues())) {
            log.info("参数:{} 对应的业务身份:{},值:{}", paramCode, bizParamQueryResp.getBizCodeId(),
                    bizParamQueryResp.getValue());
            // Only the first value is returned; further values are ignored.
            return bizParamQueryResp.readValues().get(0);
        }
        if (this.confReaderThrowError) {
            throw new BizException("参数" + paramCode + "没有设置对应值");
        }
        return null;
    }

    /**
     * Builds a converter from the parameter class's declared value type, found by
     * Util.readValueType, then delegates to the four-argument read. A parameterized type such as
     * List<Integer> turns each string into one element through Util.getT, so ["1","2"] becomes [1,
     * 2]. A plain class converts only when exactly one value came back, so two values for an
     * Integer parameter give null.
     */
    @Override
    public <T> T read(Class<? extends ICubeParam<T>> codeClass, BizIdContext bizIdContext, String bizCode) {
        ConfValueConverter<T> confValueConverter = respValues -> {
            T result = null;
            Type valueType = Util.readValueType(codeClass);
            if (valueType instanceof ParameterizedType) {
                //List
                ParameterizedType valueClass = (ParameterizedType) valueType;
                Type[] actualTypeArguments = valueClass.getActualTypeArguments();
                // A type with other than one argument, such as a two-argument Map type, yields
                // null instead of a list.
                if (actualTypeArguments == null || actualTypeArguments.length != 1) {
                    return null;
                }
                Type componentType = actualTypeArguments[0];
                List res = new ArrayList();
                for (String respValue : respValues) {
                    res.add(Util.getT((Class) componentType, respValue));
                }
                result = (T) res;
            } else {
                if (respValues.size() == 1) {
                    //非List
                    Class<?> valueClass = (Class<?>) valueType;
                    String respValue = respValues.get(0);
                    result = Util.getT(valueClass, respValue);
                }
            }
            return result;
        };
        return this.read(codeClass, bizIdContext, confValueConverter, bizCode);
    }

    /**
     * Overwrites any earlier entry for the code and stores null results as well.
     */
    private <T> void putThreadCache(String code, T result) {
        this.readCacheMap().put(code, result);
    }

    /**
     * containsKey finds a stored null, but the method returns null both for that and for a missing
     * key, so callers cannot tell the two apart; the cast to T is unchecked.
     */
    private <T> T readThreadCache(String code) {
        if (this.readCacheMap().containsKey(code)) {
            Object cacheValue = this.readCacheMap().get(code);
            log.debug("使用线程缓存,值:{}", cacheValue);
            return (T) cacheValue;
        }
        return null;
    }

    /**
     * ThreadLocal.get creates the map on first use after a clean, so this never returns null.
     */
    private Map<String, Object> readCacheMap() {
        Map<String, Object> map = CONF_THREAD_CACHE_BOX.get();
        return map;
    }

    /**
     * The converter runs only on a non-empty list; a null or empty list gives null without calling
     * it. The result, null included, replaces any earlier thread-cache entry under the class's
     * canonical name, whether the values came from local properties or the proxy.
     */
    @Override
    public <T> T read(Class<? extends ICubeParam<T>> codeClass, BizIdContext bizIdContext,
                      @Nonnull ConfValueConverter<T> confValueConverter, String bizCode) {
        String confCode = this.packParamCode(codeClass);
        //获取参数的返回值列表,没有返回null
        List<String> respValues = this.fetchBizParamValue(codeClass, bizIdContext, bizCode);
        //交给工具接口客户进行转换
        T result = CollectionUtils.isEmpty(respValues) ? null : confValueConverter.convert(respValues);
        this.putThreadCache(confCode, result);
        return result;
    }

    /**
     * Resolves the raw strings for one parameter. A non-blank bizCode goes on the request;
     * otherwise a non-empty BIZ_ID_BIOS map from ServiceContext is sent as JSON. Mode 1 reads only
     * local properties, and mode 2 tries local properties first, falling back to the remote query
     * when they yield nothing. Any other mode goes straight to the remote query.
     */
    private <T> List<String> fetchBizParamValue(Class<? extends ICubeParam<T>> codeClass, BizIdContext bizIdContext,
                                                String bizCode) {
        String paramCode = this.packParamCode(codeClass);
        ConfigQueryReq req = new ConfigQueryReq().setCode(paramCode).setBizIdContext(bizIdContext);
        if (StringUtils.isNotBlank(bizCode)) {
            req.setBidIdCode(bizCode);
        } else {
            final Map<String, BizIdObj> bizObjs = (Map<String, BizIdObj>) ServiceContext.getContext()
                    .get("BIZ_ID_BIOS");
            if (bizObjs != null && bizObjs.size() > 0) {
                req.setBizObjs(JacksonUtil.toJson(bizObjs));
            }
        }

        Integer confValueModel = this.localConfValueProperties.getObtainValueModel();
        if (confValueModel == 1) {
            List<String> values = this.parseLocalConfValue(paramCode, bizIdContext, bizCode);
            // Mode 1 turns an empty local list into null and never contacts the proxy.
            return CollectionUtils.isEmpty(values) ? null : values;
        } else if (confValueModel == 2) {
            List<String> values = this.parseLocalConfValue(paramCode, bizIdContext, bizCode);
            if (CollectionUtils.isNotEmpty(values)) {
                return values;
            }
        }

        BizParamQueryResp bizParamQueryResp = this.bizConfQueryApiProxy.queryRuntimeValueByCode(req);
        // With errors off, a null response logs the miss and returns null.
        if (null == bizParamQueryResp) {
            if (this.confReaderThrowError) {
                throw new BizException("参数" + paramCode + "没有设置对应值");
            }
            log.info("参数:{} 对应的业务身份:{},值:{}", paramCode, null,
                    null);
            return null;
        }

        List<String> respValue = bizParamQueryResp.readValues();
        // An empty value list throws only when errors are on; otherwise it is returned as is, and
        // read treats it like null.
        if (CollectionUtils.isEmpty(respValue)) {
            if (this.confReaderThrowError) {
                throw new BizException("参数" + paramCode + "没有设置对应值");
            }
        }
        log.info("参数:{} 对应的业务身份:{},值:{}", paramCode, bizParamQueryResp.getBizCodeId(),
                respValue);
        return respValue;
    }

    /**
     * The canonical name keys both the remote code and the local property lookup. For a nested
     * class it uses dots (a.B.C, not a.B$C), and for anonymous or local classes it is null.
     */
    private <T> String packParamCode(Class<? extends ICubeParam<T>> codeClass) {
        return codeClass.getCanonicalName();
    }

    /**
     * Takes the first configured implementation name and returns the bean of the type whose target
     * class, after AopProxyUtils.ultimateTargetClass unwraps any proxy, has that canonical name.
     * If two beans share that class, whichever getBeansOfType yields first wins. A null result is
     * cached too; the early return for no configured names skips the cache.
     */
    @Override
    public <T> T readExtImpl(Class<T> type, BizIdContext bizIdContext) {
        String extCanonicalName = type.getCanonicalName();
        long bt = System.currentTimeMillis();
        List<String> implClasses = this.acquireImplCodes(bizIdContext, extCanonicalName);
        log.debug("readExtImpl读取配置项耗时：{}", System.currentTimeMillis() - bt);
        if (CollectionUtils.isEmpty(implClasses)) {
            if (this.confReaderThrowError) {
                throw new BizException("扩展点" + extCanonicalName + "没有设置对应实现类");
            }
            return null;
        }
        // Several names only draw a warning; all but the first are ignored.
        if (implClasses.size() > 1) {
            log.warn("扩展点 {} 期待返回一个实现,实际返回多个,将取第一个值:{}", extCanonicalName, implClasses);
        }

        String implClass = implClasses.get(0);
        T result = null;
        Map<String, T> beans = this.applicationContext.getBeansOfType(type);
        for (T value : beans.values()) {
            if (AopProxyUtils.ultimateTargetClass(value).getCanonicalName().equals(implClass)) {
                result = value;
                break;
            }
        }
        if (result == null) {
            if (this.confReaderThrowError) {
                throw new BizException("applicationContext根据类型" + type + "找不到实现Bean[" + implClass + "]");
            } else {
                log.warn("applicationContext根据类型{}找不到实现Bean[{}]", type, implClass);
            }
        }
        this.putThreadCache(extCanonicalName, result);
        return result;
    }

    /**
     * Returns every bean of the type whose unwrapped target class name is among the configured
     * names. Order follows getBeansOfType, not the configured list. With no configured names and
     * errors off, it returns a new empty list without caching it.
     */
    @Override
    public <T> List<T> readListExtImpl(Class<T> type, BizIdContext bizIdContext) {
        String extCanonicalName = type.getCanonicalName();
        List<String> implClasses = this.acquireImplCodes(bizIdContext, extCanonicalName);
        if (CollectionUtils.isEmpty(implClasses)) {
            if (this.confReaderThrowError) {
                throw new BizException("扩展点" + extCanonicalName + "没有设置对应实现类");
            }
            return new ArrayList<>();
        }
        List<T> matchBeans = new ArrayList<>();
        Map<String, T> beans = this.applicationContext.getBeansOfType(type);
        for (T value : beans.values()) {
            if (implClasses.contains(AopProxyUtils.ultimateTargetClass(value).getCanonicalName())) {
                matchBeans.add(value);
            }
        }
        // Fewer matches than configured names means some names have no bean. The names that did
        // match are removed so the error or warning lists only the missing ones. This works on a
        // copy taken here, leaving the list returned by acquireImplCodes untouched.
        if (matchBeans.size() < implClasses.size()) {
            implClasses = new ArrayList<>(implClasses);
            implClasses.removeAll(matchBeans.stream().map(e -> AopProxyUtils.ultimateTargetClass(e).getCanonicalName())
                    .collect(Collectors.toList()));
            if (this.confReaderThrowError) {
                throw new BizException("applicationContext根据类型" + type + "找不到实现Bean[" + StringUtils.join(implClasses, ",") + "]");
            } else {
                log.warn("applicationContext根据类型{}找不到实现Bean[{}]", type, StringUtils.join(implClasses, ","));
            }
        }
        this.putThreadCache(extCanonicalName, matchBeans);
        return matchBeans;
    }

    /**
     * Uses the same source selection as fetchBizParamValue, but takes the business code from
     * ServiceContext's BIZ_CODE entry through String.valueOf. A null remote response gives null
     * rather than an exception; the readExtImpl and readListExtImpl callers apply the
     * confReaderThrowError check to an empty result.
     */
    private List<String> acquireImplCodes(BizIdContext bizIdContext, String extCode) {
        ConfigQueryReq req = new ConfigQueryReq().setCode(extCode).setBizIdContext(bizIdContext);

        String bizCode = null == ServiceContext.getContext().get("BIZ_CODE") ? null : String.valueOf(ServiceContext.getContext().get("BIZ_CODE"));

        if (StringUtils.isNotBlank(bizCode)) {
            req.setBidIdCode(bizCode);
        } else {
            final Map<String, BizIdObj> bizObjs = (Map<String, BizIdObj>) ServiceContext.getContext()
                    .get("BIZ_ID_BIOS");
            if (bizObjs != null && bizObjs.size() > 0) {
                req.setBizObjs(JacksonUtil.toJson(bizObjs));
            }
        }

        Integer confValueModel = this.localConfValueProperties.getObtainValueModel();
        if (confValueModel == 1) {
            List<String> values = this.parseLocalConfValue(extCode, bizIdContext, bizCode);
            return CollectionUtils.isEmpty(values) ? null : values;
        } else if (confValueModel == 2) {
            List<String> values = this.parseLocalConfValue(extCode, bizIdContext, bizCode);
            if (CollectionUtils.isNotEmpty(values)) {
                return values;
            }
        }

        BizExtImplQueryResp bizExtImplQueryResp = this.bizConfQueryApiProxy.queryRuntimeImplByCode(req);
        List<String> implClasses = null;
        if (bizExtImplQueryResp != null) {
            implClasses = bizExtImplQueryResp.readValues();
            log.info("扩展点:{} 对应的业务身份:{},需执行的实现:{}", extCode, bizExtImplQueryResp.getBizCodeId(),
                    implClasses);
        }
        return implClasses;
    }

    /**
     * Stores the context that the extension reads use to list beans by type.
     */
    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    /**
     * A non-empty list under the code in the global map wins outright. Otherwise the matching
     * confs entry is resolved by precedence: business id, then instance id as a bizSpace key, then
     * tenant id, then the entry's own global list. For example, with bizId "B1" absent and
     * bizSpace "7" mapped to ["x"] for instance 7, the result is ["x"] and tenant is never
     * checked.
     */
    private List<String> parseLocalConfValue(String confCode, BizIdContext bizIdContext, String bizId) {
        Long tenantId = bizIdContext.getReqTenantId();
        Long instanceId = bizIdContext.getReqInstanceId();

        List<LocalConfValueProperties.ConfValue> confs = this.localConfValueProperties.getConfs();
        Map<String, List<String>> conf2ValueMap = this.localConfValueProperties.getGlobal();
        // With neither confs nor the global map holding anything, there is nothing local to
        // resolve.
        if (CollectionUtils.isEmpty(confs) && (null == conf2ValueMap || conf2ValueMap.size() == 0)) {
            return null;
        }

        List<String> values = null == conf2ValueMap ? null : conf2ValueMap.get(confCode);
        if (CollectionUtils.isNotEmpty(values)) {
            return values;
        } else {
            if (CollectionUtils.isEmpty(confs)) {
                return null;
            }
            // The map is rebuilt on every call. The merge function keeps the first of duplicate
            // codes, where toMap would otherwise throw IllegalStateException.
            Map<String, LocalConfValueProperties.ConfValue> confValueMap = confs.stream()
                    .collect(Collectors.toMap(LocalConfValueProperties.ConfValue::getCode, Function.identity(),
                            (k1, k2) -> k1));
            LocalConfValueProperties.ConfValue confValue = confValueMap.get(confCode);
            if (null == confValue) {
                return null;
            }

            List<String> global = confValue.getGlobal();
            Map<Long, List<String>> tenant = confValue.getTenant();
            Map<String, List<String>> bizSpace2Values = confValue.getBizSpace();
            Map<String, List<String>> bizId2Values = confValue.getBizId();

            // 按业务身份、业务空间、租户、全局的顺序逐级取值
            if (StringUtils.isNotBlank(bizId)) {
                values = bizId2Values.get(bizId);
                if (CollectionUtils.isEmpty(values)) {
                    // bizSpace is keyed by the instance id's string form, while tenant is keyed by
                    // the Long itself.
                    values = null == instanceId ? null : bizSpace2Values.get(instanceId.toString());
                    if (CollectionUtils.isEmpty(values)) {
                        values = tenant.get(tenantId);
                    }
                }
                // An empty list at every level falls back to the entry's global list, which may
                // itself be null.
                return CollectionUtils.isEmpty(values) ? global : values;
            } else if (null != instanceId) {
                values = bizSpace2Values.get(instanceId.toString());
                if (CollectionUtils.isEmpty(values)) {
                    values = tenant.get(tenantId);
                }
                return CollectionUtils.isEmpty(values) ? global : values;
            } else if (null != tenantId) {
                values = tenant.get(tenantId);
                return CollectionUtils.isEmpty(values) ? global : values;
            } else {
                return global;
            }
        }
    }
}
