/*
 * Copies data between entity objects (BaseEo) and view objects (BaseVo) in both directions, either
 * singly or across collections. Properties are copied with CubeBeanUtils. In addition, fields
 * declared directly on certain entity classes are gathered into the view's extFields map, and on
 * the way back that map is copied onto the entity with commons-beanutils. The static block
 * registers a Date converter in ConvertUtils, the global registry that commons-beanutils
 * conversions consult, once when the class loads.
 */
package com.brasanor.cube.commons.dto;

import com.brasanor.cube.utils.DateConverter;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.brasanor.eo.BaseEo;
import com.brasanor.vo.BaseVo;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * EO 、VO数据转换Helper类
 *
 */
public class DtoHelper {

    private static Logger logger = LoggerFactory.getLogger(DtoHelper.class);

    static {
        ConvertUtils.register(new DateConverter(), Date.class);
    }

    /**
     * eo数据转为dto
     */
    public static void eo2Dto(BaseEo baseEo, BaseVo baseVo) {
        eo2Dto(baseEo, baseVo, new String[]{});
    }

    /**
     * eo数据转为dto
     *
     * @param baseEo
     * @param baseVo
     * @param ignoreProperties
     */
    public static void eo2Dto(BaseEo baseEo, BaseVo baseVo, String... ignoreProperties) {
        // A null entity leaves the view untouched.
        if (null == baseEo) {
            return;
        }

        try {
            // Two cases fill extFields: an entity whose class simple name contains "ExtEo", such
            // as UserExtEo, or one whose direct superclass simple name contains both "Std" and
            // "Eo". In both cases the properties are copied first.
            if (isExtEo(baseEo)) {
                CubeBeanUtils.copyProperties(baseVo, baseEo, ignoreProperties);
                Map<String, Object> extMap = new HashMap<String, Object>();
                // getDeclaredFields returns only the concrete class's own fields, including
                // private and static ones, and no inherited fields, so extFields holds just those
                // fields.
                Field[] fields = baseEo.getClass().getDeclaredFields();
                for (Field field : fields) {
                    // Needed so that private fields can be read through reflection.
                    field.setAccessible(true);
                    extMap.put(field.getName(), field.get(baseEo));
                }
                baseVo.setExtFields(extMap);
            } else {
                CubeBeanUtils.copyProperties(baseVo, baseEo, ignoreProperties);
                if(baseEo.getClass().getSuperclass().getSimpleName().contains("Std") && baseEo.getClass().getSuperclass().getSimpleName().contains("Eo")){
                    Map<String, Object> extMap = new HashMap<String, Object>();
                    Field[] fields = baseEo.getClass().getDeclaredFields();
                    for(Field field : fields){
                        field.setAccessible(true);
                        extMap.put(field.getName(), field.get(baseEo));
                    }
                    baseVo.setExtFields(extMap);
                }
            }
        } catch (Exception e) {
            // Reflection or copy failures are rethrown unchecked, wrapping the original cause.
            throw new RuntimeException(e);
        }
    }

    /**
     * Properties are copied first; extFields entries then overwrite entity properties of the same
     * name. A failure in that second step is only logged, so the entity keeps whatever the first
     * copy set.
     */
    public static void dto2Eo(BaseVo baseVo, BaseEo baseEo, String... ignoreProperties) {
        CubeBeanUtils.copyProperties(baseEo, baseVo, ignoreProperties);
        try {
            if (null != baseVo.getExtFields()) {
                BeanUtils.copyProperties(baseEo, baseVo.getExtFields());
            }
        } catch (Exception e) {
            logger.error("copyExtField Exception:", e);
        }
    }

    public static void dto2Eo(BaseVo baseVo, BaseEo baseEo) {
        dto2Eo(baseVo, baseEo, new String[]{});
    }

    /**
     * Creates one new target per source through its no-argument constructor and appends it in
     * iteration order; a null or empty source adds nothing.
     */
    public static <T extends BaseVo> void eoList2DtoList(Collection<? extends BaseEo> eos, Collection<T> dtos, Class<T> targetClazz) {
        if (!CollectionUtils.isEmpty(eos)) {
            T newObj = null;
            for (Object sourceObj : eos) {
                newObj = null;
                try {
                    newObj = targetClazz.newInstance();
                } catch (Exception e) {
                    logger.error("copyCollection newInstance Exception:", e);
                }
                eo2Dto((BaseEo) sourceObj, newObj);
                dtos.add(newObj);
            }
        }
    }

    /**
     * Mirror of eoList2DtoList: each view is converted into a freshly constructed entity,
     * including its extFields, and appended to eos.
     */
    public static <T extends BaseEo> void dtoList2EoList(Collection<? extends BaseVo> dtos, Collection<T> eos, Class<T> targetClazz) {
        if (!CollectionUtils.isEmpty(dtos)) {
            T newObj = null;
            for (Object sourceObj : dtos) {
                newObj = null;
                try {
                    newObj = targetClazz.newInstance();
                } catch (Exception e) {
                    logger.error("copyCollection newInstance Exception:", e);
                }
                dto2Eo((BaseVo) sourceObj, newObj);
                eos.add(newObj);
            }
        }
    }

    /**
     * Matches by substring, so any simple name containing "ExtEo" qualifies.
     */
    private static boolean isExtEo(BaseEo baseEo) {
        String eoClassName = baseEo.getClass().getSimpleName();
        if (eoClassName.contains("ExtEo")) {
            return true;
        }
        return false;
    }

}
