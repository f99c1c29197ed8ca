/*
 * Consumes application-boot MQ messages that carry bundle data of one BundleDataTypeEnum. process
 * skips messages the subclass ignores or whose type differs from the one it handles. For the rest,
 * it takes a distributed lock keyed by service id and version, then runs dealMessage inside a
 * transaction. dealMessage adds a start record, then skips the work if a finished record already
 * exists for the same package time. Otherwise it reads the data, either by a REST pull from the
 * reporting instance or from the message body, and hands it to bundleSyncService. It then runs the
 * post-processing step and marks the record DONE. Any failure marks the matching record FAILED and
 * answers ERROR, unless the consumer config says to ignore errors.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.mq;

import com.brasanor.cube.notifier.api.NotifierFeignClientCaller;
import com.brasanor.cube.notifier.config.NotifierFeignClientConfig;
import com.brasanor.cube.starter.bundle.api.PullBundleDescriptionApi;
import com.brasanor.cube.starter.bundle.config.BundleReportModeConfig;
import com.brasanor.cube.starter.bundle.dto.BundleBaseDto;
import com.brasanor.cube.starter.bundle.dto.BundleDescDto;
import com.brasanor.cube.starter.bundle.dto.request.BundleDescReqDto;
import com.brasanor.cube.starter.bundle.enums.BundleDataTypeEnum;
import com.brasanor.cube.starter.bundle.enums.BundleReportModeEnum;
import com.brasanor.cube.starter.bundle.materiel.consumer.config.BundleBootMqConsumerConfig;
import com.brasanor.cube.starter.bundle.materiel.consumer.dto.AppStartedRecordReqDto;
import com.brasanor.cube.starter.bundle.materiel.consumer.enums.AppStartedPullStatus;
import com.brasanor.cube.starter.bundle.materiel.consumer.eo.AppStartedRecordEo;
import com.brasanor.cube.starter.bundle.materiel.consumer.service.IBundleSyncService;
import com.brasanor.cube.starter.bundle.materiel.consumer.service.IStarterAppStartedRecordService;
import com.brasanor.huieryun.lock.api.ILockService;
import com.brasanor.huieryun.lock.api.Mutex;
import com.brasanor.huieryun.mq.api.IMessageProcessor;
import com.brasanor.huieryun.mq.vo.MessageResponse;
import com.brasanor.lang.BusinessRuntimeException;
import com.brasanor.rest.RestResponse;
import com.brasanor.util.IdGenrator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * 应用启动MQ消息通知消费统一处理类
 */
public abstract class AbstractBundleBootMqProcess<T extends BundleBaseDto> implements IMessageProcessor<BundleDescDto<Map<String, T>>> {

    /**
     * Static, so every subclass logs under this abstract class's name.
     */
    protected static final Logger logger = LoggerFactory.getLogger(AbstractBundleBootMqProcess.class);

    /**
     * Seconds, default 600; passed to lockService.lock as the wait argument in getMutex.
     */
    @Value("${app.started.lock.wait.timeout:600}")
    protected int waitTimeout;

    /**
     * Seconds, default 300; passed to lockService.lock as the lease argument.
     */
    @Value("${app.started.lock.lease.time:300}")
    protected int leaseTime;

    /**
     * Optional bean; when none is injected, the default instance created here is used for REST
     * pulls.
     */
    @Autowired(required = false)
    @Qualifier("notifierFeignClientConfig")
    protected NotifierFeignClientConfig feignClientConfig = new NotifierFeignClientConfig();

    /**
     * Set once by the constructor. It receives the read data in dealMessage and supplies the
     * post-process service.
     */
    protected IBundleSyncService bundleSyncService;

    /**
     * When false, readData takes data from the message content even if reportMode() is MQ_REST.
     */
    protected boolean newMode = true;

    /**
     * Every IStarterAppStartedRecordService bean, keyed by bean name.
     * getStarterAppStartedRecordService chooses one of them lazily.
     */
    @Resource
    protected Map<String, IStarterAppStartedRecordService> appStartedRecordServiceMap;

    /**
     * Cache filled on first use by getStarterAppStartedRecordService; read it through that getter.
     */
    protected IStarterAppStartedRecordService starterAppStartedRecordService;

    @Resource
    protected ILockService lockService;

    /**
     * Supplies the errorIgnore flag that decides the response after a failure.
     */
    @Resource
    protected BundleBootMqConsumerConfig bundleBootMqConsumerConfig;

    @Resource
    protected BundleReportModeConfig bundleReportModeConfig;

    /**
     * A new TransactionTemplate is built from it for each message in process.
     */
    @Resource
    protected PlatformTransactionManager transactionManager;


    /**
     * The only message type this processor accepts; illegalDataType compares incoming types
     * against its key.
     */
    protected BundleDataTypeEnum bundleDataType;

    public AbstractBundleBootMqProcess(IBundleSyncService bundleSyncService, BundleDataTypeEnum bundleDataType) {
        this.bundleSyncService = bundleSyncService;
        this.bundleDataType = bundleDataType;
    }

    public void setNewMode(boolean newMode) {
        this.newMode = newMode;
    }

    /**
     * 生成T实例
     *
     * @return T
     */
    public abstract T newBeanInstance();

    /**
     * rest调用获取对象
     *
     * @param api   api实例
     * @param param 拉取请求参数
     * @return RestResponse
     */
    public abstract RestResponse<List<T>> restCall(PullBundleDescriptionApi api, BundleDescReqDto param);

    /**
     * The lock key joins serviceId and version with no separator, e.g. "order" + "1.0" gives
     * "order1.0". The lock value is the boot time formatted with no gap between date and hour. A
     * BusinessRuntimeException from lockService leaves the result null, which process treats as a
     * failed lock. A new SimpleDateFormat is made per call because the class is not thread-safe.
     */
    public Mutex getMutex(BundleDescDto<Map<String, T>> message) {
        Mutex mutex = null;
        try {
            String key = message.getServiceId() + message.getApplicationVersion();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
            mutex = lockService.lock(key, simpleDateFormat.format(message.getBootTime()), waitTimeout, leaseTime, TimeUnit.SECONDS);
        } catch (BusinessRuntimeException businessRuntimeException) {
            logger.info("当前版本的应用上报信息已经在处理中，serviceId:{}, version:{}, bootTime:{}", message.getServiceId(), message.getApplicationVersion(), message.getBootTime());
        }
        return mutex;
    }

    /**
     * 是否忽略消费
     *
     * @return boolean
     */
    public abstract boolean ignoreConsumer();

    /**
     * 上报模式：
     * {@link BundleReportModeEnum}
     *
     * @return int
     */
    public abstract int reportMode();

    /**
     * Hook that runs after readData and before syncing; it does nothing by default. Subclasses can
     * change dataList, which is never null here.
     */
    public void preProcess(BundleDescDto<Map<String, T>> message, List<T> dataList) {
    }


    public BundleDataTypeEnum getBundleDataType() {
        return bundleDataType;
    }

    /**
     * 非法的类型
     *
     * @param type 消息上报类型
     * @return boolean
     */
    private boolean illegalDataType(int type) {
        return bundleDataType.getKey() != type;
    }

    /**
     * Prefers any bean not named "starterAppStartedRecordService"; if there are several, the last
     * one the map iterates wins. The default-named bean is used only when no other exists. The
     * choice is cached and not re-evaluated.
     */
    public IStarterAppStartedRecordService getStarterAppStartedRecordService() {
        if (starterAppStartedRecordService == null) {
            appStartedRecordServiceMap.forEach((name, bean) -> {
                if (!name.equals("starterAppStartedRecordService")) {
                    starterAppStartedRecordService = bean;
                }
            });
            //若上述方法获取到bean为null，则使用默认application提供的默认值
            if (starterAppStartedRecordService == null) {
                starterAppStartedRecordService = appStartedRecordServiceMap.get("starterAppStartedRecordService");
            }
        }
        return starterAppStartedRecordService;
    }

    /**
     * Ignored and mismatched messages return SUCCESS without touching any record or lock.
     */
    @Override
    public MessageResponse process(BundleDescDto<Map<String, T>> message) {
        //步骤1:判断是否忽略消费
        if (ignoreConsumer()) {
            logger.info("不消费功能包上报的{}数据", this.bundleDataType);
            return MessageResponse.SUCCESS;
        }

        //步骤2:判断数据类型与处理者是否匹配
        if (illegalDataType(message.getType())) {
            logger.warn("非法的数据类型[期待类型：{}-{}，当前类型：{}]，不消费", this.bundleDataType.getDesc(), this.bundleDataType.getKey(), message.getType());
            return MessageResponse.SUCCESS;
        }

        for (BundleDataTypeEnum bundleDataType : BundleDataTypeEnum.values()) {
            if (bundleDataType.getKey() == message.getType()) {
                break;
            }
        }

        logger.info("开始处理应用启动MQ通知消息，serviceId={}，ip={}，port={}，versoin={},dataType={}", message.getServiceId(), message.getIp(), message.getPort(), message.getApplicationVersion(), this.bundleDataType);
        // Declared outside the try so the finally block can release it on every exit path.
        Mutex mutex = null;
        try {
            mutex = getMutex(message);
            if (null != mutex) {
                logger.info("mutex key:{}, acq:{}, threadId:{}", mutex.getLockKey(), mutex.getLockAcquirer(), Thread.currentThread().getId());
                // The transaction is opened programmatically because dealMessage is called on this
                // instance directly. Record writes, the sync and the status update commit or roll
                // back together.
                new TransactionTemplate(transactionManager).execute(status -> dealMessage(message));
                logger.info("应用[{}]启动MQ通知消息处理完毕", this.bundleDataType);
                return MessageResponse.SUCCESS;
            } else {
                logger.error("应用[{}]启动MQ通知消息，serviceId={}获取分布式锁失败", this.bundleDataType, message.getServiceId());
                return MessageResponse.ERROR;
            }

        } catch (final Exception e) {
            logger.error("应用{}:{}:{} 启动MQ通知消息处理失败", message.getServiceId(), this.bundleDataType, message.getBootTime(), e);
            // Looks up the record that matches this message's fields and, if one is found, sets it
            // to FAILED.
            AppStartedRecordEo appStartedRecordEo = this.getStarterAppStartedRecordService().findAppStartRecord(this.toAppStartedRecordReqDto(message));
            if (null != appStartedRecordEo) {
                this.getStarterAppStartedRecordService().modifyStatusById(appStartedRecordEo.getId(), message.getType(), AppStartedPullStatus.FAILED.name(), message.getBundleDataUploadDto());
            }
            // With errorIgnore set, a failure is still logged and recorded but reported to the MQ
            // layer as SUCCESS.
            if (bundleBootMqConsumerConfig.isErrorIgnore()) {
                logger.warn("[{}]bundle.mq.consume.error.ignore值为：{}, 强制返回消费成功", this.bundleDataType, bundleBootMqConsumerConfig.isErrorIgnore());
                //忽略消费错误情况
                return MessageResponse.SUCCESS;
            }
            return MessageResponse.ERROR;

        } finally {
            // Runs after any of the returns above; it unlocks only when the lock was actually
            // obtained.
            if (null != mutex) {
                logger.info("unlock mutex key:{}, acq:{}, threadId:{}", mutex.getLockKey(), mutex.getLockAcquirer(), Thread.currentThread().getId());
                lockService.unlock(mutex);
            }
        }
    }


    /**
     * 处理消息
     */
    @Transactional(rollbackFor = Exception.class)
    public Long dealMessage(BundleDescDto<Map<String, T>> message) {
        // Checked before the new record is added, so the lookup sees only earlier records.
        boolean needConsume = isNeedConsume(message);
        // A record is added for every processed message, even one that is skipped; its id drives
        // the later status updates.
        Long appStartedRecordId = this.getStarterAppStartedRecordService().addAppStartedRecord(this.toAppStartedRecordReqDto(message));
        if (!needConsume) {
            logger.info("应用[{}]版本[{}]和打包时间[{}]未变，不需要拉取应用的功能包[{}]物料", message.getServiceId(), message.getApplicationVersion(), message.getApplicationCreateTime(), bundleDataType);
            // A skipped message is marked DONE straight away, with no data read or sync.
            this.getStarterAppStartedRecordService().modifyStatusById(appStartedRecordId, message.getType(), AppStartedPullStatus.DONE.name(), message.getBundleDataUploadDto());
            return appStartedRecordId;
        }
        //获取数据
        List<T> dataList = readData(message);
        if (dataList == null) {
            //防止空指针异常
            dataList = new ArrayList<>();
        }
        //执行任务
        preProcess(message, dataList);
        //进行数据同步
        bundleSyncService.handle(dataList, bundleDataType);
        // Post-processing runs only after a successful sync and inside the same transaction.
        postProcess(message);

        this.getStarterAppStartedRecordService().modifyStatusById(appStartedRecordId, message.getType(), AppStartedPullStatus.DONE.name(), message.getBundleDataUploadDto());
        //返回拉取记录的id
        return appStartedRecordId;
    }

    /**
     * By default it asks the bundle post-process service to run for the message's service id;
     * subclasses may override it.
     */
    public void postProcess(BundleDescDto<Map<String, T>> message) {
        bundleSyncService.bundlePostProcessService().do4Service(message.getServiceId());
    }

    /**
     * 读取上报应用的数据
     *
     * @return List<T>
     */
    protected List<T> readData(BundleDescDto<Map<String, T>> message) {
        List<T> dataList = null;
        // A REST pull happens only when the subclass's report mode equals MQ_REST's key and
        // newMode is still true.
        if (BundleReportModeEnum.MQ_REST.getKey() == reportMode()&& newMode) {
            BundleDescReqDto param = new BundleDescReqDto();
            if (message.getIp().indexOf("/") != -1) {
                String[] tmp = message.getIp().split("/");
                String ip = tmp[1];
                message.setIp(ip);
            }
            // The caller is given the instance's ip and port, the API interface and the feign
            // config. restCall receives the API client along with an empty request object.
            NotifierFeignClientCaller<List<T>, PullBundleDescriptionApi> feignClientApiCaller = new NotifierFeignClientCaller<>();
            RestResponse<List<T>> restResponse = feignClientApiCaller.process(api -> restCall(api, param),
                    message.getIp(), message.getPort(), PullBundleDescriptionApi.class, feignClientConfig);
            // A null response leaves dataList null, which the check below turns into an empty
            // list.
            if (null != restResponse) {
                dataList = restResponse.getData();
            }
            logger.info("应用功能包[{}]物料已拉取", bundleDataType);
        } else {
            // Only the map's values are used; its keys are dropped.
            Map<String, T> content = message.getContent();
            if (content != null) {
                dataList = new ArrayList<>(content.values());
            }
            logger.info("从消息体获取应用功能包[{}]物料", bundleDataType);
        }
        // From here on, callers can rely on a non-null list.
        if (dataList == null) {
            //防止空指针异常
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    /**
     * 消息转应用启动记录请求
     *
     * @param message BundleDescDto<Map<String, T>>
     * @return AppStartedRecordReqDto
     */
    private AppStartedRecordReqDto toAppStartedRecordReqDto(BundleDescDto message) {
        // Used both to add a record and to look one up after a failure; the status is always DOING
        // here.
        AppStartedRecordReqDto appStartedRecordReqDto = new AppStartedRecordReqDto();
        appStartedRecordReqDto.setCode(message.getServiceId());
        appStartedRecordReqDto.setVersion(message.getApplicationVersion());
        appStartedRecordReqDto.setPackageTime(message.getApplicationCreateTime());
        appStartedRecordReqDto.setIp(message.getIp());
        //pull的端口以上报端口为准
        appStartedRecordReqDto.setPort(message.getPort());
        appStartedRecordReqDto.setStatus(AppStartedPullStatus.DOING.name());
        appStartedRecordReqDto.setType(message.getType());
        appStartedRecordReqDto.setBootTime(message.getBootTime());
        return appStartedRecordReqDto;
    }


    /**
     * 是否需要消费
     *
     * @param message 启动通知
     * @return 消息是否需要消费
     */
    private boolean isNeedConsume(BundleDescDto message) {
        // A blank version or a missing package time forces consumption. Otherwise the message is
        // consumed only if no finished record exists for the same package time, version, service
        // id and type.
        if (StringUtils.isBlank(message.getApplicationVersion())) {
            logger.info("请求的应用版本为空,需要消费");
            return true;
        }
        if (null == message.getApplicationCreateTime()) {
            logger.info("请求的应用打包时间为空,需要消费");
            return true;
        }
        return !this.getStarterAppStartedRecordService().existsFinishedDataType(message.getApplicationCreateTime(), message.getApplicationVersion(), message.getServiceId(), message.getType());
    }

    /**
     * Hands out a fresh id from the distributed generator on each call.
     */
    public Long getId() {
        return IdGenrator.getDistributedId();
    }


}
