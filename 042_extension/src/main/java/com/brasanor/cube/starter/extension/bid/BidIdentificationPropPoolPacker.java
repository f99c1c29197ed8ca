/*
 * Keeps two static registries shared by all instances: DTO class to the core entity classes it
 * affects, and core entity class to packers keyed by DTO class. queryCoreEntityByDto looks up the
 * first registry by the DTO's runtime class. packBidCoreEntityByDto looks up the second by output
 * type and then by DTO class, and delegates filling to the packer it finds. The nested types give
 * a packer contract, a sample order DTO, a trade entity and the marker that all core entities
 * share.
 */
package com.brasanor.cube.starter.extension.bid;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 值池<br/>
 * 数据出现变更时:<br/>
 * 1. DTO 维度对于核心实体是否有影响,会否需要有新增或者减少的call不变<br/>
 * 2. 补充类的字段是否需要有更新<br/>
 *
 */

public class BidIdentificationPropPoolPacker {

    /**
     * Used only to log each packed entity at debug level.
     */
    private static final Logger logger = LoggerFactory.getLogger(BidIdentificationPropPoolPacker.class);

    /**
     * Keyed by exact DTO class; it is a plain HashMap, so access from several threads needs
     * outside coordination.
     */
    private static final Map<Class, Set<Class<? extends BidCoreEntity>>> DTO2CORE_MAP = new HashMap<>(128);

    /**
     * Two-level lookup: outer key is the core entity class to produce, inner key the exact DTO
     * class; packers are stored raw, so the generic types are not checked here.
     */
    private static final Map<Class<? extends BidCoreEntity>, Map<Class, IIdentityPropInputPacker>> INPUT_PACKER_MAP = new HashMap<>(128);

    /**
     * 通过DTO类型 查询 有效的核心类集合
     */
    public <I> Set<Class<? extends BidCoreEntity>> queryCoreEntityByDto(I inputDto) {
        // inputDto must be non-null; a subclass of a registered DTO does not match because the
        // lookup uses the exact class.
        Class inputClass = inputDto.getClass();
        Set<Class<? extends BidCoreEntity>> result = DTO2CORE_MAP.get(inputClass);
        // An unregistered DTO gets a fresh empty set, so callers never see null; a registered DTO
        // gets the stored set itself, so changes to it reach the registry.
        if(result == null) {
            result = new HashSet<>(0);
        }
        return result;
    }

    /**
     * 输入实体,通过对应的打包器填充数据;
     * @param <I> 输入类型
     * @param <T> 输出类型
     */
    public <I, T extends BidCoreEntity> T packBidCoreEntityByDto(I inputDto, Class<T> outputType) {
        // Both lookups must hit, otherwise a NullPointerException is thrown; the raw packer is
        // cast without a type check.
        IIdentityPropInputPacker<I,T> inputPacker = INPUT_PACKER_MAP.get(outputType).get(inputDto.getClass());
        // The packer must return a non-null entity because the debug line calls getClass on it.
        T result = inputPacker.pack(inputDto);
        logger.debug("业务身份识别实体:{} -> {}", result.getClass(), result);
        return result;
    }

    /**
     * 识别属性值池
     * <p>
     * 从请求(可能是REST,获取RPC或者其它自定义协议)中,
     * 识别出标识属性,用于支持识别
     * </p>
     */
    public interface IIdentityPropInputPacker<I, T extends BidCoreEntity> {
        /**
         * 不能在值池中的核心类对于[得到的核心类]进行转换,只能丰富
         *
         * @param inputDto 输入的类
         * @return 引用传递, 目标对象填充好数据后, 当做返回值返回.
         */
        T pack(I inputDto);
    }

    /**
     * 交易维度的身识别
     */
    public static class TradeBidEntityIdentityPropInputPacker implements IIdentityPropInputPacker<OrderPlaceRequestDto, TradeBidEntity> {
        @Override
        public TradeBidEntity pack(OrderPlaceRequestDto inputDto) {
            return null;
        }
    }

    /**
     * 身份识别信息:下单请求
     * 对应:商品中心的商品维度
     */
    public static class OrderPlaceRequestDto {
        /*1.载体*/
        private Long             storeId;
        private List<Long>       itemId;
        private Long             skuId;
        /*2.交易品类*/
        private Long             categoryId;
        /* 其他属性 */
        private Long             userId;
        private Map<Long,BigDecimal> prices;

        public Long getStoreId() {
            return storeId;
        }

        /**
         * Setters return this, so calls chain, e.g. new
         * OrderPlaceRequestDto().setStoreId(1L).setSkuId(2L).
         */
        public OrderPlaceRequestDto setStoreId(Long storeId) {
            this.storeId = storeId;
            return this;
        }

        public List<Long> getItemId() {
            return itemId;
        }

        public OrderPlaceRequestDto setItemId(List<Long> itemId) {
            this.itemId = itemId;
            return this;
        }

        public Long getSkuId() {
            return skuId;
        }

        public OrderPlaceRequestDto setSkuId(Long skuId) {
            this.skuId = skuId;
            return this;
        }

        public Long getCategoryId() {
            return categoryId;
        }

        public OrderPlaceRequestDto setCategoryId(Long categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public Map<Long, BigDecimal> getPrices() {
            return prices;
        }

        public OrderPlaceRequestDto setPrices(Map<Long, BigDecimal> prices) {
            this.prices = prices;
            return this;
        }

        public Long getUserId() {
            return userId;
        }

        public OrderPlaceRequestDto setUserId(Long userId) {
            this.userId = userId;
            return this;
        }
    }


    /**
     * Implementing the marker interface lets this type be an output of a packer and a key in the
     * packer registry.
     */
    public static class TradeBidEntity  implements BidCoreEntity {
        private Long             storeId;
        /**
         * LinkedHashSet keeps the category path in insertion order and ignores a repeated category
         * id.
         */
        private LinkedHashSet<Long> categoryPath;
        /*3.维度,以及补充的属性*/
        private String           userDomain;
        private String           memberModel;

        public Long getStoreId() {
            return storeId;
        }

        public TradeBidEntity setStoreId(Long storeId) {
            this.storeId = storeId;
            return this;
        }

        public LinkedHashSet<Long> getCategoryPath() {
            return categoryPath;
        }

        public TradeBidEntity setCategoryPath(LinkedHashSet<Long> categoryPath) {
            this.categoryPath = categoryPath;
            return this;
        }

        public String getUserDomain() {
            return userDomain;
        }

        public TradeBidEntity setUserDomain(String userDomain) {
            this.userDomain = userDomain;
            return this;
        }

        public String getMemberModel() {
            return memberModel;
        }

        public TradeBidEntity setMemberModel(String memberModel) {
            this.memberModel = memberModel;
            return this;
        }
    }


    /**
     * 核心实体
     */
    public interface BidCoreEntity {

    }
}
