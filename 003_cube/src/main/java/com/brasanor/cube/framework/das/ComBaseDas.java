/*
 * Provides a generic data-access layer for one entity type T, with logic-key type P, that puts a
 * cache in front of a mapper chosen by name. getMapper and getTClass resolve the mapper proxy and
 * the entity class, preferring an Ext variant when one exists. Reads by id and by logic key check
 * the cache first, fall back to the mapper, and cache either the row or a placeholder whose id is
 * EMPTY_ID. Writes and deletes call the mapper and then clear both the id and logic-key cache
 * entries, recovering logic-key values from the cache or the database when the record lacks them.
 * Subclasses supply the cache service, the mapper map and a version string, and all subclasses
 * share the static proxy and column-lookup maps.
 */
package com.brasanor.cube.framework.das;

import com.alibaba.fastjson.JSON;
import com.brasanor.annotation.LogicColumn;
import com.brasanor.annotation.ShardingColumn;
import com.brasanor.cube.utils.ReflectUtil;
import com.brasanor.eo.BaseEo;
import com.brasanor.eo.CamelToUnderline;
import com.brasanor.eo.SqlFilter;
import com.brasanor.huieryun.cache.api.ICacheService;
import com.brasanor.huieryun.ds.BaseMapper;
import com.brasanor.util.JacksonUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.Id;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

/**
 * DAS包装类，提供缓存 T extends BaseEo
 *
 * @param <P>
 */
public abstract class ComBaseDas<T extends BaseEo, P> {

    private static final String FIELD_VALUE_SEPARATOR = "#";
    private static final String FIELDS_SEPARATOR = ";";
    /**
     * Sentinel id set on placeholder records to mean "no such row"; selectByPrimaryKey and
     * selectByLogicKey compare against it and return null without touching the database.
     */
    private static Long EMPTY_ID = -9999L;
    /**
     * Lifetime in seconds of placeholder entries written by addEmptyCache(Object) and by misses in
     * selectByLogicKey.
     */
    private static Integer EMPTY_CACHE_SECONDS = 60;
    /**
     * Page number and page size that selectPage uses whenever its argument is null.
     */
    public static Integer DEFAULT_PAGE_NUMBER = 1;
    public static Integer DEFAULT_PAGE_SIZE = 10;
    /**
     * With fastjson's default settings, null properties are left out, so an example with no set
     * property serializes to this text; deleteByExample and insertBatchByExample then return 0
     * instead of deleting.
     */
    private static String NULL_EXAMPLE_STR = "{}";

   /**
    * Member names that isOnlyShardingColumnByFeild skips, so that values in these members or in
    * filters with these names don't count as query conditions.
    */
   private static Set<String> ignoreShardingField = Sets.newHashSet("dr","serialVersionUID","logger","mapColumns","mapId","sqlFilters","EO_ATTRIBUTE","TAB_COLUMN","orderByDesc","orderBy","sqlOrderBys");

    /**
     * 日志对象
     */
    private Logger logger = LoggerFactory.getLogger(ComBaseDas.class);

    /**
     * Cache backend used by every cache read, write and delete in this class.
     */
    protected abstract ICacheService getCacheService();

    /**
     * Mapper beans keyed by bean name; getMapper looks names up here.
     */
    protected abstract Map<String, BaseMapper> getMappers();
    
    /**
     * Appended to both cache key prefixes, so a different value makes entries stored under the old
     * prefixes unreachable.
     */
    protected abstract String getVersion(); 
 
    /**
     * Static, so it is shared by all subclasses; keyed by the mapper name followed by the base
     * mapper name, and filled under mutexMapper.
     */
    private static final Map<String, BaseMapper> proxyMap = Maps.newHashMap();

    /**
     * Resolved entity class, filled once by getTClass; the field belongs to each instance, but its
     * lock mutexT is static.
     */
    private Class<T> proxyT;

    private static final Object mutexMapper =  new Object();

    private static final Object mutexT =  new Object();

    /**
     * Memo of isExistLogicColumnOrShardingColumn results keyed by class name, shared by all
     * subclasses.
     */
    private static Map<String, Boolean> classMap2ExistColumns = Maps.newHashMap();

    /**
     * 获取 EO 对应的 Mapper
     *
     * @return
     */
    public BaseMapper<T> getMapper() {

        // The name drops the last two characters of the simple name. Example: for SimpleItemExtEo
        // the first try is "simpleItemExtMapper", the fallback is "SimpleItemExtMapper", and the
        // base name becomes "simpleItemMapper" or "SimpleItemMapper".
        String tClassName = getTClassName();

        // SimpleItemEo 取出小写的simpleItemMapper
        String mapperName = tClassName.substring(0, 1).toLowerCase() + tClassName.substring(1, tClassName.length() - 2)
                + "Mapper";

        BaseMapper mapper = getMappers().get(mapperName);

        if (null == mapper) {
            // SimpleItemEo 取出SimpleItemMapper
            mapperName = tClassName.substring(0, tClassName.length() - 2) + "Mapper";
            mapper = getMappers().get(mapperName);
        }

        // 只用于原Mapper与Ext的融合对象
        String oMapperName = mapperName.replace("ExtMapper", "Mapper");

        // When mapperName contains no "ExtMapper", oMapperName equals mapperName, so both lookups
        // return the same bean.
        BaseMapper backupMapper = getMappers().get(oMapperName);

        String key = mapperName + oMapperName;

        // Double-checked creation: the outer check skips locking once the proxy exists, and the
        // inner check keeps two threads from both building it. The proxy implements the interfaces
        // of backupMapper's class, so a bean must exist under oMapperName or getClass() throws
        // NullPointerException.
        if(null == proxyMap.get(key)) {
            synchronized (mutexMapper) {
                if (null == proxyMap.get(key)) {
                    MapperInvocationHandler proxy = new MapperInvocationHandler(mapper, backupMapper);
                    proxyMap.put(key, (BaseMapper) Proxy.newProxyInstance(backupMapper.getClass().getClassLoader(), backupMapper.getClass().getInterfaces(), proxy)) ;
                }
            }
        }

        return proxyMap.get(key);
    }

    /**
     * Reads T from the direct generic superclass, so a subclass must extend ComBaseDas with
     * concrete type arguments. A class named XExtEo in the same package then replaces XEo.
     * Example: com.a.ItemEo has every "Eo" removed, giving "Item", and com.a.ItemExtEo is tried;
     * if it is not found, ItemEo is kept.
     */
    public Class<T> getTClass() {
        if(null == proxyT) {
            synchronized (mutexT) {
                if (null == proxyT) {
                    Class<T> entityClass = (Class<T>) ((ParameterizedType) this.getClass().
                            getGenericSuperclass()).getActualTypeArguments()[0];
                    proxyT = entityClass;
                    if(entityClass != null) {
                        // 如果存在XXXExtEo,则取XXXExtEo
                        String eoName = entityClass.getPackage().getName() + "." + StringUtils.delete(entityClass.getSimpleName(), "Eo") + "ExtEo";
                        Class clazz = null;
                        try {
                            clazz = Class.forName(eoName);
                            proxyT = clazz;
                        } catch (ClassNotFoundException e) {
                            // 不存在扩展Eo时使用原Eo
                        }
                    }
                }
            }
        }
        return proxyT;
    }


    /**
     *
     * 判断Eo里的查询对象参数是否只有logicShardingColumn且有值
     * @param record
     * @param shardingProperty
     * @return
     */
    protected Boolean isOnlyShardingColumnQueryEo(T record,String shardingProperty){
        // Returns false for a null record; otherwise scans every field that
        // ReflectUtil.getAllFields returns for the runtime class.
        Boolean isOnlyShardingColumn = false;
        if(record != null){
            List<Field> fields = ReflectUtil.getAllFields(record.getClass());
            isOnlyShardingColumn = isOnlyShardingColumnByFeild(record,shardingProperty,fields);
        }
        return isOnlyShardingColumn;
    }

    /**
     * Collects the name of each non-ignored field with a non-null value, plus the camel-case
     * property of each non-ignored filter with a non-null value. The result is true only when
     * exactly one name is collected and it is the sharding property. Example: sharding property
     * orgId, with orgId=5 set and nothing else, gives true; adding a filter status=1 gives false.
     */
    private Boolean isOnlyShardingColumnByFeild(T record,String shardingProperty,List<Field> fields){
        Boolean isOnlyShardingColumn = false;
        Set<String> haveValueProperties = Sets.newHashSet();
        for(Field field : fields){
            if(ignoreShardingField.contains(field.getName())){
                continue;
            }
            try {
                field.setAccessible(true);
                Object obj = field.get(record);
                if(obj != null){
                    haveValueProperties.add(field.getName());
                }
            } catch (Exception e) {
                // A field that can't be read is logged and treated as having no value.
                logger.warn("获取指定field:{} 异常:{}",field.getName(),e.getMessage());
            }
        }
        List<SqlFilter> filters = record.getSqlFilters();
        if(org.apache.commons.collections.CollectionUtils.isNotEmpty(filters)){
            for(SqlFilter filter : filters){
                // Filter properties are converted from underscore to camel case, so a filter on
                // "org_id" and the field orgId count as one name.
                if(ignoreShardingField.contains(CamelToUnderline.underlineToCamel(filter.getProperty()))){
                    continue;
                }
                Object obj = filter.getValue();
                if(obj != null){
                    haveValueProperties.add(CamelToUnderline.underlineToCamel(filter.getProperty()));
                }
            }
        }
        if(haveValueProperties.size() == 1 && haveValueProperties.contains(shardingProperty)){
            isOnlyShardingColumn = true;
        }
        return isOnlyShardingColumn;
    }

    private String getTClassName() {
        return this.getTClass().getSimpleName();
    }

    /**
     * 获取[]中的泛型名称 如：ExtendablePgProductDao〈MdPgProduct〉 MdPgProduct
     *
     * @param index
     *            泛型的序号
     * @return
     */
    private String getActualArgumentClassName(int index) {
        Class<T> entityClass = (Class<T>) ((ParameterizedType) this.getClass().
                getGenericSuperclass()).getActualTypeArguments()[index];
        return entityClass.getSimpleName();
    }


    protected Set<P>  getLogicKey(T record){
        Set<P> logicKeyValues = new HashSet<>();
        if(record != null){
             List<SqlFilter> sqlFilters = record.getSqlFilters();
             Map<String,Object> filterMap = Maps.newHashMap();
              if(CollectionUtils.isNotEmpty(sqlFilters)) {
                for(SqlFilter sqlFilter : sqlFilters){
                    if(sqlFilter.getProperty() != null && sqlFilter.getValue() != null){
                       filterMap.put(sqlFilter.getProperty(),sqlFilter.getValue());
                       filterMap.put(CamelToUnderline.underlineToCamel(sqlFilter.getProperty()),sqlFilter.getValue());
                    }
                }
            }
            String propertyName = getShardingProperties(record.getClass());
            List<Field> fields = ReflectUtil.getAllFields(record.getClass());
            for (Field field : fields) {
                if (field.isAnnotationPresent(LogicColumn.class) || field.getName().equals(propertyName)) {
                    field.setAccessible(true);
                    Object objectValue = null;
                    try {
                        objectValue = field.get(record);
                    } catch (IllegalAccessException e) {
                        logger.error("获取逻辑主键出错",e);
                    }
                    if(objectValue == null && filterMap.size() > 0 && filterMap.keySet().contains(field.getName())){
                        objectValue = filterMap.get(field.getName());
                        if(objectValue instanceof String){
                            // The commons-lang3 split treats adjacent commas as one, so a filter
                            // value "3,,7" yields "3" and "7". The tokens stay Strings even when P
                            // is a numeric type, because the cast to P is unchecked.
                            String[] logicKeyValueStrs = org.apache.commons.lang3.StringUtils.split(String.valueOf(objectValue), ",");
                            if (null != logicKeyValueStrs && logicKeyValueStrs.length > 0) {
                                for(String logicKeyValue : logicKeyValueStrs){
                                    if(logicKeyValue != null){
                                        logicKeyValues.add((P)logicKeyValue);
                                    }
                                }
                            }
                        }else if (objectValue instanceof List){
                            List listFilterValues = (List)objectValue;
                            // List elements are added as they are, without conversion.
                            logicKeyValues.addAll(listFilterValues);
                        }else{
                            logicKeyValues.add((P)objectValue);
                        }
                    }else if(objectValue != null){
                        // A null field with no matching filter adds nothing, so the set stays
                        // empty.
                        logicKeyValues.add((P)objectValue);
                    }
                    return logicKeyValues;
                }
            }
        }
        return logicKeyValues;
    }

    private String getShardingProperties(Class<? extends BaseEo> recordClass){
        Annotation annotation = recordClass.getAnnotation(ShardingColumn.class);
        String propertyName = null;
        if (annotation != null) {
            ShardingColumn shardingColumn = (ShardingColumn) annotation;
            propertyName = CamelToUnderline.underlineToCamel(shardingColumn.name());
        }
        return propertyName;
    }

    private Set<Long> getId(T record){
        Set<Long> ids = new HashSet<>();
        if(record != null){
            if(record.getId() != null){
                ids.add(record.getId());
                return ids;
            }
            List<SqlFilter> sqlFilters = record.getSqlFilters();
            Map<String,Object> filterMap = Maps.newHashMap();
            if(org.apache.commons.collections.CollectionUtils.isNotEmpty(sqlFilters)) {
                for(SqlFilter sqlFilter : sqlFilters){
                    if(sqlFilter.getProperty() != null && sqlFilter.getValue() != null){
                        filterMap.put(sqlFilter.getProperty(),sqlFilter.getValue());
                        filterMap.put(CamelToUnderline.underlineToCamel(sqlFilter.getProperty()),sqlFilter.getValue());
                    }
                }
            }
            List<Field> fields = ReflectUtil.getAllFields(record.getClass());

            for(Field field : fields){
                if (field.isAnnotationPresent(Id.class)) {
                    field.setAccessible(true);
                    Object objectValue = null;
                    try {
                        objectValue = field.get(record);
                    } catch (IllegalAccessException e) {
                        logger.error("获取主键出错",e);
                    }
                    if(objectValue == null && filterMap.size() > 0 && filterMap.keySet().contains(field.getName())){
                        objectValue = filterMap.get(field.getName());
                        if(objectValue instanceof String){
                            String[] idStrs = org.apache.commons.lang3.StringUtils.split(String.valueOf(objectValue), ",");
                            if (null != idStrs && idStrs.length > 0) {
                                for(String idStr : idStrs){
                                    ids.add(Long.valueOf(idStr));
                                }
                            }
                        }else if (objectValue instanceof List){
                            List listFilterValues = (List)objectValue;
                            ids.addAll(listFilterValues);
                        }else{
                            ids.add((Long)objectValue);
                        }
                    }else{
                        ids.add((Long)objectValue);
                    }
                    return ids;
                }
            }
        }
        return ids;
    }

    /**
     * Builds a probe record of getTClass() with the key written into the first logic or sharding
     * field. Matching types are set directly, Long fields get Long.parseLong(key.toString()), and
     * other fields get key.toString(). Example: key "42" into a Long field gives 42L. Returns null
     * for a null key, when no field matches, or on a reflection error, which is logged.
     */
    private T setLogicKey(P key){
        if(key != null){
            Class<T> entityClass = this.getTClass();
            try {
                T record = entityClass.newInstance();
                List<Field> fields = ReflectUtil.getAllFields(record.getClass());
                for(Field field : fields){
                    if(field.isAnnotationPresent(LogicColumn.class) || field.getName().equals(getShardingProperties(entityClass))){
                        field.setAccessible(true);
                        if(key.getClass().equals(field.getType()))
                            field.set(record, key);
                        else if(field.getType().equals(Long.class))
                            field.set(record, Long.parseLong(key.toString()));
                        else
                            field.set(record, key.toString());
                        return record;
                    }
                }
            } catch (Exception e) {
                logger.error("设置逻辑主键出错",e);
            }
        }
        return null;
    }


    /**
     * 主键缓存前缀 返回T的简写类名+getVersion() 避免各个EO由于主键Id相同而引起的混乱
     */
    public String getCachePre() {
        // Uses the declared type argument, not an Ext class. Example: ItemEo with version "v2"
        // gives "ItemEov2", so id 5 is stored under "ItemEov25".
        return getActualArgumentClassName(0) + getVersion();
    }

    /**
     * 逻辑主键缓存前缀 返回T的简写类名+"_LOGIC_"+getVersion() 避免各个EO由于主键Id相同而引起的混乱
     */
    public String getLogicCachePre() {
        // Example: ItemEo with version "v2" gives "ItemEo_LOGIC_v2", so logic key 5 becomes
        // "ItemEo_LOGIC_v25", which keeps it apart from the id keyspace.
        return getActualArgumentClassName(0) + "_LOGIC_" + getVersion();
    }

    /**
     * Null input and cache errors are logged and swallowed, so a cache failure never breaks the
     * read that triggered it.
     */
    public void addCache(T record, Object key) {
        if(record == null || key == null){
            logger.error("添加缓存失败,record:{},key:{}", record, key);
            return;
        }
        try {
            getCacheService().setCache(getCachePre() + key, record);
        }catch (Exception e){
            logger.error("添加缓存失败,record="+record,e);
        }
    }

    public void addLogicCache(T record, Object key) {
        if(record == null || key == null){
            logger.error("添加逻辑缓存失败,record:{},key:{}", record, key);
            return;
        }
        try {
            getCacheService().setCache(getLogicCachePre() + key, record);
        }catch (Exception e){
            logger.error("添加逻辑缓存失败,record="+record,e);
        }
    }

    public void addEmptyCache(Object key) {
        addEmptyCache(key, EMPTY_CACHE_SECONDS);
    }

    /**
     * The placeholder is a fresh instance of getTClass() whose id is EMPTY_ID; a null seconds
     * stores it with no expiry argument.
     */
    public void addEmptyCache(Object key, Integer seconds) {
        try {
            T record = this.getTClass().newInstance();
            record.setId(EMPTY_ID);
            if (seconds != null) {
                getCacheService().setCache(getCachePre() + key, record, seconds);
            } else {
                getCacheService().setCache(getCachePre() + key, record);
            }
        }catch (Exception e){
            logger.error("添加空缓存失败,key:{}", key, e);
        }
    }

    /**
     * Logic-keyspace counterpart of addEmptyCache, with the same placeholder.
     */
    public void addLogicEmptyCache(Object key, Integer seconds) {
        try {
            T record = this.getTClass().newInstance();
            record.setId(EMPTY_ID);
            if (seconds != null) {
                getCacheService().setCache(getLogicCachePre() + key, record, seconds);
            } else {
                getCacheService().setCache(getLogicCachePre() + key, record);
            }
        }catch (Exception e){
            logger.error("添加空缓存失败,key:{}", key, e);
        }
    }

    private void addCache(PageInfo<T> pageInfo, String key) {
        if(pageInfo==null){
            logger.error("添加缓存失败,pageInfo=null");
            return;
        }
        try {
            getCacheService().setCache(key, pageInfo);
        } catch (Exception e) {
            logger.error("添加缓存失败,pageInfo=" + pageInfo, e);
        }
    }

    /**
     * Reads into the declared first type argument, not getTClass(); any cache error is logged and
     * returned as null, which callers treat as a miss.
     */
    public T getCacheByKey(Object key) {
        try {
            return getCacheService().getCache( getCachePre() + key, (Class<T>)((ParameterizedType) getClass()
                    .getGenericSuperclass()).getActualTypeArguments()[0]);
        }catch (Exception ex){
            logger.error("根据主键获取缓存失败，主键=" + key, ex);
            return null;
        }
    }

    public T getCacheByLogicKey(Object key) {
        try {
            return getCacheService().getCache(getLogicCachePre() + key, (Class<T>)((ParameterizedType) getClass()
                    .getGenericSuperclass()).getActualTypeArguments()[0]);
        }catch (Exception ex){
            logger.error("根据逻辑主键获取缓存失败，逻辑主键=" + key, ex);
            return null;
        }
    }

    /**
     * Only a Set is iterated; any other object, including a List, is used as one key suffix.
     * Callers holding a List wrap it in a HashSet first, as deleteByLogicKey does.
     */
    public void removeCache(Object key) {
        try {
            if(key instanceof Set){
                Set keys = (Set)key;
                for(Object o : keys){
                    getCacheService().delCache(getCachePre() + o);
                }
            }else{
                getCacheService().delCache(getCachePre() + key);
            }
        }catch (Exception e){
            logger.error("删除缓存失败", e);
        }
    }

    /**
     * Unlike removeCache, exceptions from delCache are not caught here and reach the caller.
     */
    public void removeLogicCache(T record,Set<P> logicColumns) {
        if(record!=null && logicColumns!=null){
            for(P key:logicColumns){
                getCacheService().delCache(getLogicCachePre() + key);
            }
        }
    }

    /************************通用方法 *******************************/
    /**
     * 通过examp查询多条记录
     */
    public List<T> select(T record) {
        // Errors are logged and rethrown, so callers still see the failure.
        try {
            return getMapper().findList(record);
        } catch (Exception e) {
            logger.error("查询列表出错", e);
            throw e;
        }
    }
    
    /**
     * Both branches query the mapper directly; true only adds the logging of select(T).
     */
    public List<T> select(T record, boolean cacheable) {
    	if(cacheable){
    		return select(record);
    	}else{
    		return getMapper().findList(record);
    	}
    }
    
    private List<T> getCache(String key) {
        if(null == key){
            return null;
        }
        List<T> result = getCacheService().getList(key, (Class<T>)((ParameterizedType) getClass()
                .getGenericSuperclass()).getActualTypeArguments()[0]);
        return result;
     
    }
    
    private PageInfo<T> getPageCache(String key) {
        if(null == key){
            return null;
        }
        Object json = getCacheService().getCache(key,Object.class);
        if(json == null)
            return null;
        String jsonStr = JSON.toJSONString(json);
        Class tClass = getTClass();
        PageInfo<T> result = JacksonUtil.readValue(jsonStr,PageInfo.class, tClass);
        return result;
    }

    /**
     * 分页查询
     *
     * @param record
     * @param currentPage
     * @param pageSize
     * @return
     */
    public PageInfo<T> selectPage(T record, Integer currentPage, Integer pageSize) {

        // PageHelper.startPage applies to the next query run on the current thread, so it must be
        // followed directly by findList, or another query would be paged instead.
        currentPage =  (null == currentPage) ? DEFAULT_PAGE_NUMBER : currentPage;
        pageSize = (null == pageSize) ? DEFAULT_PAGE_SIZE : pageSize;
        PageHelper.startPage(currentPage, pageSize);
        List<T> list = getMapper().findList(record);
        return new PageInfo<>(list);
    }

    /**
     * 分页查询，只取当页数据（页码从 1 起，小于 1 按第 1 页）
     */
    public List<T> select(T record, Integer currentPage, Integer pageSize) {
        // A null or non-positive page becomes 1, for example 0 becomes 1; a null pageSize becomes
        // DEFAULT_PAGE_SIZE in selectPage.
        return selectPage(record, currentPage == null || currentPage < 1 ? 1 : currentPage, pageSize).getList();
    }

    /**
     * 分页查询
     */
    public PageInfo<T> selectPage(T record, Integer currentPage, Integer pageSize, Boolean cacheable) {
    	return selectPage(record, currentPage, pageSize);
    }

    /**
     * 分页查询（默认第1页，每页10条）
     */
    public PageInfo<T> selectPage(T record) {
        return selectPage(record, DEFAULT_PAGE_NUMBER, DEFAULT_PAGE_SIZE);
    }
    
    /**
     * 分页查询（默认第1页，每页10条）
     */
    public PageInfo<T> selectPage(T record, Boolean cacheable) {
        
    	if(cacheable != null && cacheable){
    		return selectPage(record, DEFAULT_PAGE_NUMBER, DEFAULT_PAGE_SIZE);
    	}else{
    		return selectPage(record, DEFAULT_PAGE_NUMBER, DEFAULT_PAGE_SIZE, cacheable); 
    	}
    }


    /**
     * 根据主键返回对象
     */
    public T selectByPrimaryKey(Long key) {
        // On a hit, a placeholder returns null. On a miss, findById runs with getTClass(), and the
        // result is cached under the key; when no row is found, a 60-second placeholder is cached
        // instead, so repeated lookups of a missing id skip the database for that time.
        T record = getCacheByKey(key);
        if (record != null) {
            if (EMPTY_ID.equals(record.getId())) {
                return null;
            }
            return record;
        }
        record = getMapper().findById(getTClass(), key);
        if (record != null) {
            addCache(record, key);
        } else {
            addEmptyCache(key);
        }
        return record;
    }

    /**
     * 根据逻辑主键返回对象
     */
    public T selectByLogicKey(P key){
        // get cache
        try {
            // Same cache-aside flow as selectByPrimaryKey, but in the logic keyspace and querying
            // through a probe record from setLogicKey.
            T returnRecord = getCacheByLogicKey(key);
            if (returnRecord != null) {
                if (EMPTY_ID.equals(returnRecord.getId())) {
                    return null;
                }
                return returnRecord;
            }

            //  get db
            T record = setLogicKey(key);
            // When setLogicKey returns null, nothing is queried or cached and null is returned.
            if (record != null) {
                returnRecord = getMapper().find(record);
                if (returnRecord != null) {
                    addLogicCache(returnRecord, key);
                } else {
                    addLogicEmptyCache(key, EMPTY_CACHE_SECONDS);
                }
            }
            return returnRecord;
        }catch (Exception e){
            logger.error("根据逻辑主键查询出错",e);
            throw e;
        }
    }

    /**
     * 根据examp查询一条记录
     */
    public T selectOne(T record) {
        // Switches to the cached selectByLogicKey only when the class has a sharding column, that
        // property is the only condition with a value, and exactly one key comes out. Example: a
        // filter orgId="3,7" yields two keys, so the plain find runs and an error is logged.
        String shardingProperty = getShardingProperties(record.getClass());
        T returnRecod = null;
        if(org.apache.commons.lang3.StringUtils.isNotBlank(shardingProperty) && this.isOnlyShardingColumnQueryEo(record, shardingProperty)){
            Set<P> logicKeys = getLogicKey(record);
            if(CollectionUtils.isNotEmpty(logicKeys) && logicKeys.size() == 1){
                logger.info("only exist shardingColumn value && logicKey.size == 1, so replace selectOne by SelectByLogicKey");
                returnRecod = selectByLogicKey(logicKeys.iterator().next());
            }else{
                logger.error("请注意这里，存在逻辑主键且唯一有值，不应该走这个查询，{}",logicKeys);
                returnRecod = getMapper().find(record);
            }
        }else{
            returnRecod = getMapper().find(record);
        }
        return returnRecod;
    }

    /**
     * 根据examp查询条数
     */
    public int count(T record) {

        try {
           // Returns -1 on failure, which callers must tell apart from a real count of 0.
           return getMapper().countCondition(record);
        } catch (Exception e) {
            logger.error("查询计数出错", e);
            return -1;
        }
    }

    /**
     * 插入记录
     */
    public int insert(T record){

        // Cache entries are cleared after the insert so that a placeholder cached by an earlier
        // miss for this id or logic key doesn't hide the new row. Invalidation errors are logged,
        // and the row count is still returned.
        int effectRow = getMapper().insert(record);

        /*
          insert 操作时，提前删除两种键缓存.
         */
        try {
            if(record.getId() != null){
                removeCache(getId(record));
            }
            removeLogicCache(record);
        }catch (Exception e){
            logger.error("inset 操作时，提前删除两种键缓存失败",e);
        }

        return effectRow;
    }

    /**
     * 更新记录
     */
    public void update(T record) {
        // Invalidation runs after the update, without a try, so cache errors reach the caller.
        // Logic keys go before the id entry, so an id entry cached again by processLogicColumns is
        // then cleared.
        getMapper().update(record);
        removeLogicCache(record);
        removeCache(getId(record));
    }

    /**
     * 删除逻辑主键缓存
     *
     * @param record
     */
    public void removeLogicCache(T record){
        if(record != null){
            // Classes with neither a logic nor a sharding column have no logic-key entries, so
            // nothing is removed for them.
            Boolean result = isExistLogicColumnOrShardingColumn(record.getClass());
            if(result){
                // todo 待优化有些可以判断出单个则不需要走后面取cache或查询DB的逻辑..
                Set<P> logicColumns = this.getLogicKey(record);
                // 处理当sharding column 为普通列，且update时不带sharding column 的处理方式
                if(CollectionUtils.isEmpty(logicColumns) && record.getId() != null){
                    // When the record has no logic value, the value is recovered from the id cache
                    // and then from the database. A record with a null id skips both lookups.
                    logicColumns = processLogicColumns(record,logicColumns);
                }
                this.removeLogicCache(record,logicColumns);
            }
        }
    }

    private Boolean isExistLogicColumnOrShardingColumn(Class<? extends BaseEo> recordClass) {
        if(classMap2ExistColumns.get(recordClass.getName()) != null){
            return classMap2ExistColumns.get(recordClass.getName());
        }
        String shardingProertyName = getShardingProperties(recordClass);
        List<Field> fields = ReflectUtil.getAllFields(recordClass);
        for(Field field : fields){
            if(field.isAnnotationPresent(LogicColumn.class) || field.getName().equals(shardingProertyName)){
                classMap2ExistColumns.put(recordClass.getName(),true);
                return true;
            }
        }
        classMap2ExistColumns.put(recordClass.getName(),false);
        return false;
    }


    public void updateSelective(T record) {
        getMapper().updateSelective(record);
        removeLogicCache(record);
        removeCache(getId(record));
    }
    
    /**
     * Unlike update and updateSelective, cache invalidation errors here are logged, not thrown.
     */
    public void updateSelectiveSqlFilter(T record) {
        getMapper().updateSelectiveSqlFilter(record);
        try {
            removeLogicCache(record);
            removeCache(getId(record));
        }catch (Exception e){
            logger.error("updateSelectiveSqlFilter 移除记录 {} 缓存失败",record,e);
        }
    }

    /**
     * Tries the id-cached record first; getLogicKey(null) returns an empty set, so a miss falls
     * through. selectByPrimaryKey then reads the database and caches the row again, or caches a
     * placeholder, which is why callers clear the id entry afterwards.
     */
    private Set<P> processLogicColumns(T record, Set<P> logicColumns) {
        if(CollectionUtils.isEmpty(logicColumns)){
            T cacheRecord = getCacheByKey(record.getId());
            logicColumns = getLogicKey(cacheRecord);
            if(CollectionUtils.isEmpty(logicColumns)){
                logger.warn("load logic key by select DB for delete cache");
                T dbRecord = selectByPrimaryKey(record.getId());
                logicColumns = getLogicKey(dbRecord);
            }
        }
        return logicColumns;
    }

    /**
     * 根据examp删除
     */
    public void delete(T record) {
       deleteByExample(record,false);
    }

    /**
     * 根据examp逻辑删除
     */
    public void logicDelete(T record) {
        // deleteByExample already clears entries for each matching row; the two calls after it
        // also clear keys taken from the example itself.
        deleteByExample(record,true);
        removeLogicCache(record);
        removeCache(getId(record));
    }

    /**
     * 根据主键删除
     */
    public void deleteById(Long id) {
        // The row is read first, through the cache, so its logic-key values are still known once
        // it is deleted. For a missing id, selectByPrimaryKey caches a placeholder,
        // removeCache(id) then clears it, and removeLogicCache(null) does nothing.
        T record = selectByPrimaryKey(id);
        getMapper().deleteById(getTClass(), id);
        removeLogicCache(record);
        removeCache(id);
    }

    /**
     * 根据主键逻辑删除
     */
    public void logicDeleteById(Long id) {
        // Here the cache is cleared before the mapper call, the reverse of deleteById.
        T record = selectByPrimaryKey(id);
        removeLogicCache(record);
        removeCache(id);
        getMapper().deleteLogicById(getTClass(), id);
    }

    /**
     * 根据examp逻辑删除
     */
    public void logicDeleteByExample(T example){
        deleteByExample(example,true);
    }

    /**
     * 根据examp删除
     */
    public void deleteByExample(T example) {
        deleteByExample(example,false);
    }

    /**
     * Matching rows are selected before the delete so that their ids and logic keys are still
     * known once they are gone. When nothing matches, 0 is returned and the mapper's delete is
     * never called.
     */
    private int deleteByExample(T example,Boolean isLogicDelete) {
        String json = JSON.toJSONString(example);
        if (NULL_EXAMPLE_STR.equals(json)) {
            return 0;
        }
        List<T> records = this.select(example);
        if (records.isEmpty()) {
            return 0;
        }
        int effects = 0;
        if(isLogicDelete){
            effects = getMapper().deleteLogic(example);
        }else{
            effects = getMapper().delete(example);
        }
        for (T record : records) {
            // Logic keys come from each selected row; when a row has none, processLogicColumns
            // looks in the id cache and then the database.
            Set<P> logicColumns = getLogicKey(record);
            // 处理当sharding column 为普通列，且update时不带sharding column 的处理方式
            if(CollectionUtils.isEmpty(logicColumns)){
                logicColumns = processLogicColumns(record,logicColumns);
            }
            removeCache(getId(record));
            removeLogicCache(record,logicColumns);
        }
        return effects;
    }

    /**
     * 根据逻辑主键删除
     *
     * @param key
     */
    public void deleteByLogicKey(P key) {
        // Clears the id keyspace entry named by the key, then selects the matching rows' ids
        // before the delete so their id entries can be cleared afterwards.
        this.removeCache(key);
        T record = setLogicKey(key);
        if (record != null) {
            Set<Long> deletedIds = new HashSet<>(getIds(select(record)));
            getMapper().delete(record);
            removeLogicCache(record);
            removeCache(getId(record));
            removeCache(deletedIds);
        }
    }

    /**
     * 根据逻辑主键逻辑删除
     *
     * @param key
     */
    public void logicDeleteByLogicKey(P key){
        // Same steps as deleteByLogicKey, but the mapper marks the rows deleted instead of
        // removing them.
        this.removeCache(key);
        T record = setLogicKey(key);
        if (record != null) {
            Set<Long> deletedIds = new HashSet<>(getIds(select(record)));
            getMapper().deleteLogic(record);
            removeLogicCache(record);
            removeCache(getId(record));
            removeCache(deletedIds);
        }
    }

    /**
     * An empty list returns 0 without calling the mapper.
     */
    public int insertBatch(List<T> records){
        if(records.isEmpty())
            return 0;
        return getMapper().insertBatch(records);
    }

    /**
     * One entry per record, in list order, with null ids included.
     */
    public List<Long> getIds(List<T> tList){
        List<Long> ids = new ArrayList<>();
        for(T t : tList){
            ids.add(t.getId());
        }
        return ids;
    }

    /**
     * 根据条件example删除记录，然后再批量插入tList
     *
     * @param tList
     * @param example
     * @return
     */
    public int insertBatchByExample(List<T> tList, T example){
        // An example with no set properties, or an empty tList, returns 0 before anything is
        // deleted, so the existing rows stay.
        String json = JSON.toJSONString(example);
        if (NULL_EXAMPLE_STR.equals(json)) {
            return 0;
        }
        int effectRows = 0;
        if(tList.isEmpty())
            return effectRows;

        // Cache entries of the deleted rows are cleared inside deleteByExample.
        effectRows = deleteByExample(example,false);
        effectRows += insertBatch(tList);
        // Returns the deleted count plus the inserted count.
        // Example: 2 deleted and 3 inserted returns 5.
        return effectRows;
    }
    
    /**
     * Goes straight to the mapper with getTClass(), without the cache.
     */
    public List<T> selectAll(){
    	return getMapper().findAll(getTClass());
    }

}
