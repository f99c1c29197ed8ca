-- 寻源中心表结构：启动时执行（表已存在则跳过）
-- 每张表的列取自实体的 @Column，另带实体基类的主键、审计字段、逻辑删除标识 dr 与扩展字段 extension

create table if not exists sg_clue_delivery_warehouse_black (
    id bigint not null,
    sg_clue_id bigint null,
    warehouse_id bigint null,
    warehouse_code varchar(255) null,
    warehouse_name varchar(255) null,
    create_person varchar(64) null,
    create_time datetime null default current_timestamp,
    update_person varchar(64) null,
    update_time datetime null default current_timestamp on update current_timestamp,
    dr int not null default 0,
    extension text null,
    primary key (id)
) default charset = utf8mb4;

create table if not exists sg_clue (
    id bigint not null,
    clue_name varchar(255) null,
    clue_code varchar(255) null,
    clue_type varchar(255) null,
    clue_priority_level int null,
    clue_enable_start_time datetime null,
    clue_enable_end_time datetime null,
    clue_enable_status varchar(255) null,
    clue_dismantle_count int null,
    clue_dismantle_enable varchar(255) null,
    clue_old_batch varchar(255) null,
    clue_old_batch_month int null,
    clue_not_old_batch varchar(255) null,
    clue_not_old_batch_month int null,
    single_warehouse_delivery varchar(255) null,
    intransit_stock_status int null,
    item_black_type int null,
    warehouse_black_list varchar(255) null,
    create_person varchar(64) null,
    create_time datetime null default current_timestamp,
    update_person varchar(64) null,
    update_time datetime null default current_timestamp on update current_timestamp,
    dr int not null default 0,
    extension text null,
    primary key (id)
) default charset = utf8mb4;

create table if not exists sg_clue_suit_attribute (
    id bigint not null,
    sg_clue_id bigint null,
    sg_suit_match_code varchar(255) null,
    sg_suit_key varchar(255) null,
    sg_suit_type varchar(255) null,
    sg_suit_select_type varchar(255) null,
    create_person varchar(64) null,
    create_time datetime null default current_timestamp,
    update_person varchar(64) null,
    update_time datetime null default current_timestamp on update current_timestamp,
    dr int not null default 0,
    extension text null,
    primary key (id)
) default charset = utf8mb4;

create table if not exists sg_clue_warehouse_group (
    id bigint not null,
    sg_clue_id bigint null,
    warehouse_group_name varchar(255) null,
    warehouse_group_type varchar(255) null,
    warehouse_group_priority_level int null,
    enable_status varchar(255) null,
    create_person varchar(64) null,
    create_time datetime null default current_timestamp,
    update_person varchar(64) null,
    update_time datetime null default current_timestamp on update current_timestamp,
    dr int not null default 0,
    extension text null,
    primary key (id)
) default charset = utf8mb4;

create table if not exists sg_clue_warehouse_group_rule_delivery (
    id bigint not null,
    sg_clue_id bigint null,
    warehouse_group_rule_id bigint null,
    warehouse_id bigint null,
    warehouse_code varchar(255) null,
    warehouse_name varchar(255) null,
    delivery_warehouse_priority_level int null,
    warehouse_type varchar(255) null,
    create_person varchar(64) null,
    create_time datetime null default current_timestamp,
    update_person varchar(64) null,
    update_time datetime null default current_timestamp on update current_timestamp,
    dr int not null default 0,
    extension text null,
    primary key (id)
) default charset = utf8mb4;

create table if not exists sg_clue_warehouse_group_rule (
    id bigint not null,
    sg_clue_id bigint null,
    warehouse_group_id bigint null,
    rule_type_name varchar(255) null,
    rule_type_code varchar(255) null,
    rule_score_proportion int null,
    enable_status varchar(255) null,
    create_person varchar(64) null,
    create_time datetime null default current_timestamp,
    update_person varchar(64) null,
    update_time datetime null default current_timestamp on update current_timestamp,
    dr int not null default 0,
    extension text null,
    primary key (id)
) default charset = utf8mb4;

create table if not exists sg_clue_warehouse_item_black_list (
    id bigint not null,
    sg_clue_id bigint null,
    item_name varchar(255) null,
    sku_code varchar(255) null,
    batch_no varchar(255) null,
    receive_city text null,
    create_person varchar(64) null,
    create_time datetime null default current_timestamp,
    update_person varchar(64) null,
    update_time datetime null default current_timestamp on update current_timestamp,
    dr int not null default 0,
    extension text null,
    primary key (id)
) default charset = utf8mb4;

create table if not exists sg_dismantle_white (
    id bigint not null,
    customer_id bigint null,
    create_person varchar(64) null,
    create_time datetime null default current_timestamp,
    update_person varchar(64) null,
    update_time datetime null default current_timestamp on update current_timestamp,
    dr int not null default 0,
    extension text null,
    primary key (id)
) default charset = utf8mb4;

create table if not exists sg_distribution_clue (
    id bigint not null,
    clue_name varchar(255) null,
    clue_code varchar(255) null,
    clue_priority_level int null,
    clue_enable_start_time datetime null,
    clue_enable_end_time datetime null,
    clue_enable_status varchar(255) null,
    clue_settings int null,
    wait_pick_time int null,
    clue_split_enable varchar(255) null,
    wait_pick_total_time int null,
    scheduler_id varchar(255) null,
    create_person varchar(64) null,
    create_time datetime null default current_timestamp,
    update_person varchar(64) null,
    update_time datetime null default current_timestamp on update current_timestamp,
    dr int not null default 0,
    extension text null,
    primary key (id)
) default charset = utf8mb4;

create table if not exists sg_distribution_clue_suit (
    id bigint not null,
    sg_clue_id bigint null,
    sg_rule_id bigint null,
    sg_rule_range varchar(255) null,
    sg_suit_match_code varchar(255) null,
    sg_suit_key varchar(255) null,
    sg_suit_type varchar(255) null,
    sg_suit_select_type varchar(255) null,
    enable_status varchar(255) null,
    create_person varchar(64) null,
    create_time datetime null default current_timestamp,
    update_person varchar(64) null,
    update_time datetime null default current_timestamp on update current_timestamp,
    dr int not null default 0,
    extension text null,
    primary key (id)
) default charset = utf8mb4;

create table if not exists sg_freight_cost (
    id bigint not null,
    route_code varchar(255) null,
    route_name varchar(255) null,
    logistics_merchant_code varchar(255) null,
    logistics_merchant_name varchar(255) null,
    logistics_warehouse_code varchar(255) null,
    route_load_code varchar(255) null,
    province_code varchar(255) null,
    city_code varchar(255) null,
    area_code varchar(255) null,
    volume_unit_price decimal(20,4) null,
    create_person varchar(64) null,
    create_time datetime null default current_timestamp,
    update_person varchar(64) null,
    update_time datetime null default current_timestamp on update current_timestamp,
    dr int not null default 0,
    extension text null,
    primary key (id)
) default charset = utf8mb4;

create table if not exists sg_order_addr (
    id bigint not null,
    sg_order_id bigint null,
    sg_order_no varchar(255) null,
    province_code varchar(255) null,
    city_code varchar(255) null,
    county_code varchar(255) null,
    create_person varchar(64) null,
    create_time datetime null default current_timestamp,
    update_person varchar(64) null,
    update_time datetime null default current_timestamp on update current_timestamp,
    dr int not null default 0,
    extension text null,
    primary key (id)
) default charset = utf8mb4;

create table if not exists sg_order_customer_priority_rule (
    id bigint not null,
    rule_id bigint null,
    customer_code varchar(255) null,
    create_person varchar(64) null,
    create_time datetime null default current_timestamp,
    update_person varchar(64) null,
    update_time datetime null default current_timestamp on update current_timestamp,
    dr int not null default 0,
    extension text null,
    primary key (id)
) default charset = utf8mb4;

create table if not exists sg_order (
    id bigint not null,
    sg_order_no varchar(255) null,
    sg_status varchar(255) null,
    sg_type varchar(255) null,
    sg_fail_result_desc text null,
    sg_source_can_split int null,
    link_order_no varchar(255) null,
    link_order_type varchar(255) null,
    link_order_total_item_num decimal(20,4) null,
    link_order_channel_id bigint null,
    link_order_channel_code varchar(255) null,
    link_order_channel_name varchar(255) null,
    link_order_customer_id bigint null,
    link_order_customer_name varchar(255) null,
    link_order_logic_warehouse_id bigint null,
    link_order_logic_warehouse_code varchar(255) null,
    link_order_logic_warehouse_name varchar(255) null,
    link_order_channel_warehouse_id bigint null,
    link_order_channel_warehouse_code varchar(255) null,
    link_order_channel_warehouse_name varchar(255) null,
    link_order_snapshot varchar(255) null,
    link_platform_order_no varchar(255) null,
    link_shop_id bigint null,
    shipment_enterprise_code varchar(255) null,
    organization_id bigint null,
    organization_code varchar(255) null,
    organization_name varchar(255) null,
    storage_place varchar(255) null,
    source_type int null,
    cargo_escheatage_code varchar(255) null,
    is_online int null,
    create_person varchar(64) null,
    create_time datetime null default current_timestamp,
    update_person varchar(64) null,
    update_time datetime null default current_timestamp on update current_timestamp,
    dr int not null default 0,
    extension text null,
    primary key (id)
) default charset = utf8mb4;

create table if not exists sg_order_item (
    id bigint not null,
    sg_order_id bigint null,
    sg_order_no varchar(255) null,
    item_name varchar(255) null,
    item_code varchar(255) null,
    item_sku_code varchar(255) null,
    item_batch_no varchar(255) null,
    item_num decimal(20,4) null,
    item_delivery_logic_warehouse_id bigint null,
    item_delivery_logic_warehouse_code varchar(255) null,
    item_delivery_logic_warehouse_name varchar(255) null,
    item_delivery_item_num decimal(20,4) null,
    item_gift_type int null,
    link_order_item_id bigint null,
    link_order_no varchar(255) null,
    link_order_type varchar(255) null,
    create_person varchar(64) null,
    create_time datetime null default current_timestamp,
    update_person varchar(64) null,
    update_time datetime null default current_timestamp on update current_timestamp,
    dr int not null default 0,
    extension text null,
    primary key (id)
) default charset = utf8mb4;

create table if not exists sg_order_item_result (
    id bigint not null,
    sg_order_id bigint null,
    sg_order_no varchar(255) null,
    delivery_logic_warehouse_id bigint null,
    delivery_logic_warehouse_code varchar(255) null,
    delivery_logic_warehouse_name varchar(255) null,
    delivery_item_batch_no varchar(255) null,
    delivery_item_num decimal(20,4) null,
    link_item_sku_code varchar(255) null,
    link_order_item_id bigint null,
    link_order_no varchar(255) null,
    link_order_type varchar(255) null,
    create_person varchar(64) null,
    create_time datetime null default current_timestamp,
    update_person varchar(64) null,
    update_time datetime null default current_timestamp on update current_timestamp,
    dr int not null default 0,
    extension text null,
    primary key (id)
) default charset = utf8mb4;

create table if not exists sg_order_priority_rule (
    id bigint not null,
    status int null,
    create_person varchar(64) null,
    create_time datetime null default current_timestamp,
    update_person varchar(64) null,
    update_time datetime null default current_timestamp on update current_timestamp,
    dr int not null default 0,
    extension text null,
    primary key (id)
) default charset = utf8mb4;

create table if not exists sg_physics_warehouse_disable (
    id bigint not null,
    warehouse_id bigint null,
    create_person varchar(64) null,
    create_time datetime null default current_timestamp,
    update_person varchar(64) null,
    update_time datetime null default current_timestamp on update current_timestamp,
    dr int not null default 0,
    extension text null,
    primary key (id)
) default charset = utf8mb4;

create table if not exists sg_sale_order_zt (
    id bigint not null,
    platform_order_no varchar(255) null,
    sale_order_no varchar(255) null,
    order_item_id bigint null,
    item_name varchar(255) null,
    sku_code varchar(255) null,
    logic_warehouse_code varchar(255) null,
    logic_warehouse_name varchar(255) null,
    physics_warehouse_code varchar(255) null,
    physics_warehouse_name varchar(255) null,
    logic_num decimal(20,4) null,
    zt_num decimal(20,4) null,
    is_online int null,
    pre_arrive_time datetime null,
    car_number varchar(255) null,
    ref_transfer_no varchar(255) null,
    organization_id bigint null,
    organization_code varchar(255) null,
    organization_name varchar(255) null,
    create_person varchar(64) null,
    create_time datetime null default current_timestamp,
    update_person varchar(64) null,
    update_time datetime null default current_timestamp on update current_timestamp,
    dr int not null default 0,
    extension text null,
    primary key (id)
) default charset = utf8mb4;

create table if not exists sg_source_log_detail (
    id bigint not null,
    sg_find_log_id bigint null,
    sg_find_opt_type varchar(255) null,
    sg_find_opt_result text null,
    sg_find_opt_time datetime null,
    sg_find_opt_data varchar(255) null,
    sg_find_opt_sort int null,
    link_clue_id bigint null,
    create_person varchar(64) null,
    create_time datetime null default current_timestamp,
    update_person varchar(64) null,
    update_time datetime null default current_timestamp on update current_timestamp,
    dr int not null default 0,
    extension text null,
    primary key (id)
) default charset = utf8mb4;

create table if not exists sg_source_log (
    id bigint not null,
    sg_order_id bigint null,
    sg_voucher_no varchar(255) null,
    sg_order_no varchar(255) null,
    sg_source_result text null,
    link_order_no varchar(255) null,
    link_order_type varchar(255) null,
    sg_status varchar(255) null,
    create_person varchar(64) null,
    create_time datetime null default current_timestamp,
    update_person varchar(64) null,
    update_time datetime null default current_timestamp on update current_timestamp,
    dr int not null default 0,
    extension text null,
    primary key (id)
) default charset = utf8mb4;

create table if not exists sg_split_stock_record (
    id bigint not null,
    sg_order_no varchar(255) null,
    sale_order_no varchar(255) null,
    platform_order_no varchar(255) null,
    order_type varchar(255) null,
    item_name varchar(255) null,
    sku_code varchar(255) null,
    item_num decimal(20,4) null,
    sg_logic_warehouse_id bigint null,
    sg_logic_warehouse_code varchar(255) null,
    sg_logic_warehouse_name varchar(255) null,
    sg_logic_stock_num decimal(20,4) null,
    sg_zt_stock_num decimal(20,4) null,
    sg_dj_stock_num decimal(20,4) null,
    logic_zt_stock_flag int null,
    logic_dj_stock_flag int null,
    logic_zt_dj_stock_flag int null,
    organization_id bigint null,
    organization_code varchar(255) null,
    organization_name varchar(255) null,
    logic_zt_hg_stock_num decimal(20,4) null,
    logic_zt_hg_stock_flag int null,
    logic_zt_hg_b_stock_num decimal(20,4) null,
    logic_zt_hg_b_stock_flag int null,
    is_online int null,
    create_person varchar(64) null,
    create_time datetime null default current_timestamp,
    update_person varchar(64) null,
    update_time datetime null default current_timestamp on update current_timestamp,
    dr int not null default 0,
    extension text null,
    primary key (id)
) default charset = utf8mb4;

create table if not exists sg_warehouse_delivery_threshold (
    id bigint not null,
    physics_warehouse_code varchar(255) null,
    threshold decimal(20,4) null,
    create_person varchar(64) null,
    create_time datetime null default current_timestamp,
    update_person varchar(64) null,
    update_time datetime null default current_timestamp on update current_timestamp,
    dr int not null default 0,
    extension text null,
    primary key (id)
) default charset = utf8mb4;

create table if not exists sg_warehouse_provide_goods_range (
    id bigint not null,
    physics_warehouse_code varchar(255) null,
    provide_load_code varchar(255) null,
    province_code varchar(255) null,
    city_code varchar(255) null,
    area_code varchar(255) null,
    create_person varchar(64) null,
    create_time datetime null default current_timestamp,
    update_person varchar(64) null,
    update_time datetime null default current_timestamp on update current_timestamp,
    dr int not null default 0,
    extension text null,
    primary key (id)
) default charset = utf8mb4;
