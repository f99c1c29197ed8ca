package com.brasanor.cube.starter.xzero.runner;

import com.alibaba.fastjson.JSONObject;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.brasanor.yundt.cube.meta.api.IMetaApi;
import com.brasanor.yundt.cube.meta.dto.request.MetaFromXzeroDto;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.CommandLineRunner;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.core.io.support.ResourcePatternResolver;

/**
 * xzero platform meta data runner
 *
 */
public class MetaSyncRunner implements CommandLineRunner {

    private static Logger logger = LoggerFactory.getLogger(MetaSyncRunner.class);

    @Resource
    private IMetaApi metaApi;

    @Override
    public void run(String... args) {
        logger.info("开始上报元数据信息");
        try {
            processMetaJson();
        } catch (Exception e) {
            // Catches any exception from reading, parsing, merging or the remote call and logs
            // only its message.
            logger.error("上报元数据信息错误:[{}]", e.getMessage());
        }
        logger.info("上报元数据信息结束");
    }

    private void processMetaJson() {
        List<String> metaJsonFileName = new ArrayList<>();
        Map<String, MetaFromXzeroDto> fileName2Meta = new HashMap<>();
        try {
            // The classpath*: prefix searches all classpath roots, jars included, for JSON files
            // directly inside db/meta.
            ResourcePatternResolver resourcePatternResolver = new PathMatchingResourcePatternResolver();
            // 通配符配置文件路径
            org.springframework.core.io.Resource[] resources  = resourcePatternResolver.getResources("classpath*:db/meta/*.json");
            if(resources.length == 0){
                logger.info("没有元数据信息可上报");
                return;
            }
            for(org.springframework.core.io.Resource resource : resources){
                // Blank files are still named here, and preProcess skips names that have no parsed
                // entry.
                metaJsonFileName.add(resource.getFilename());
                String json = IOUtils.toString(resource.getInputStream(), StandardCharsets.UTF_8);
                if(!StringUtils.isBlank(json)){
                    MetaFromXzeroDto meta = JSONObject.parseObject(json, MetaFromXzeroDto.class);
                    // The map is keyed by bare file name, so when several roots hold files with
                    // the same name, only the last one read is kept.
                    fileName2Meta.put(resource.getFilename(),meta);
                }
            }
        } catch (IOException e) {
            // An I/O failure stops the scan but keeps whatever was parsed before it. If nothing
            // was parsed, the check below returns.
            e.printStackTrace();
        }

        if(fileName2Meta.size() == 0){
            return;
        }
        MetaFromXzeroDto meta = preProcess(metaJsonFileName, fileName2Meta);
        if(CollectionUtils.isEmpty(meta.getEntities()) && CollectionUtils.isEmpty(meta.getRelations())){
            logger.info("没有元数据信息可上报");
            return;
        }
        metaApi.syncMetaJsonFromXzero(meta);
    }

    /**
     * 去掉重复，按照文件名排序后，后面文件里的信息，若与之前有重复，则替换之前的
     */
    private MetaFromXzeroDto preProcess(List<String> metaJsonFileName, Map<String, MetaFromXzeroDto> fileName2Meta) {
        Map<String,MetaFromXzeroDto.MetaEntity> code2Entity = new HashMap<>();
        Map<String, MetaFromXzeroDto.EntityRelation> key2Relation = new HashMap<>();

        // Sorting fixes the merge order, so a file named 02.json is applied after 01.json.
        Collections.sort(metaJsonFileName);
        for(String fileName : metaJsonFileName){
            MetaFromXzeroDto dto = fileName2Meta.get(fileName);
            if(dto == null){
                continue;
            }
            for(MetaFromXzeroDto.MetaEntity reqDto : dto.getEntities()){
                MetaFromXzeroDto.MetaEntity entity = code2Entity.get(reqDto.getCode());
                // The first file with a given code stores its own object, and later files with
                // that code are merged into it.
                if(entity == null){
                    code2Entity.put(reqDto.getCode(),reqDto);
                    continue;
                }
                // 目前只有属性需要执行合并
                CubeBeanUtils.copyProperties(entity,reqDto,"attrs");
                // Attributes were left out of the copy above and are merged here by code.
                List<MetaFromXzeroDto.MetaAttr> attrs = entity.getAttrs();
                if(CollectionUtils.isEmpty(attrs)){
                    entity.setAttrs(reqDto.getAttrs());
                }else{
                    // Lower-cased keys make attribute matching case-insensitive. If the existing
                    // list holds both Name and name, only the first is kept.
                    Map<String, MetaFromXzeroDto.MetaAttr> code2Attr = attrs.stream().collect(Collectors.toMap(item -> item.getCode().toLowerCase(), Function.identity(), (k1, k2) -> k1));
                    for(MetaFromXzeroDto.MetaAttr attrReqDto : reqDto.getAttrs()){
                        MetaFromXzeroDto.MetaAttr attr = code2Attr.get(attrReqDto.getCode().toLowerCase());
                        if(attr == null){
                            code2Attr.put(attrReqDto.getCode().toLowerCase(),attrReqDto);
                            continue;
                        }
                        // A matched attribute keeps its existing object, updated by the copy,
                        // under its lower-cased key.
                        CubeBeanUtils.copyProperties(attr,attrReqDto);
                        code2Attr.put(attrReqDto.getCode().toLowerCase(),attr);
                    }
                    // The list is rebuilt from a HashMap, so the merged attributes do not keep the
                    // files' order.
                    entity.setAttrs(new ArrayList<>(code2Attr.values()));
                }
                code2Entity.put(entity.getCode(),entity);
            }
            for(MetaFromXzeroDto.EntityRelation reqDto : dto.getRelations()){
                // The four codes are joined with no separator, so order, id, item, orderId give
                // the key orderiditemorderId.
                String key = reqDto.getEntityCodeA()+reqDto.getAttrCodeA()+reqDto.getEntityCodeB()+reqDto.getAttrCodeB();
                MetaFromXzeroDto.EntityRelation relation = key2Relation.get(key);
                // For a repeated key, the stored relation object stays in the map after the copy.
                if(relation != null){
                    CubeBeanUtils.copyProperties(relation,reqDto);
                }else{
                    relation = reqDto;
                }
                key2Relation.put(key,relation);
            }
        }
        MetaFromXzeroDto result = new MetaFromXzeroDto();
        result.setEntities(new ArrayList<>(code2Entity.values()));
        result.setRelations(new ArrayList<>(key2Relation.values()));
        return result;
    }
}
