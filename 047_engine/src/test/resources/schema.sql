create table if not exists example_order (id bigint primary key, state varchar(32) not null);
create table if not exists example_payment (order_id bigint not null, amount int not null);
create table if not exists example_ledger (order_id bigint not null, amount int not null);
create table if not exists example_event_record (
    id bigint primary key,
    through_id bigint,
    through_type varchar(32),
    biz_model varchar(64),
    event varchar(32),
    execute_status int,
    execute_request_json varchar(2000),
    execute_request_class_name varchar(255),
    execute_error_message varchar(2000),
    pre_event_state varchar(32),
    end_event_state varchar(32),
    form_event_record_id bigint
);
