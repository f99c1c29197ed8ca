-- Tables of the bundle materiel consumer (StdBundleEo, StdDtoEo, StdDtoAttributeEo, StdAppStartedRecordEo,
-- StdAppStartedDataTypeEo); the bundle starter's liquibase runs this script once.
-- The start record is looked up by its package and boot times, so they keep milliseconds.
CREATE TABLE IF NOT EXISTS fn_bundle (
    id BIGINT NOT NULL PRIMARY KEY,
    code VARCHAR(255) NOT NULL,
    group_id VARCHAR(255),
    artifact_id VARCHAR(255),
    version VARCHAR(64),
    name VARCHAR(255),
    type VARCHAR(64),
    domain VARCHAR(255),
    descr VARCHAR(1024),
    provider VARCHAR(255),
    parent_code VARCHAR(255),
    frontend_flag INT,
    backend_flag INT,
    center_flag INT,
    release_time DATETIME,
    create_person VARCHAR(64),
    create_time DATETIME,
    update_person VARCHAR(64),
    update_time DATETIME,
    dr INT DEFAULT 0,
    extension VARCHAR(1024),
    KEY idx_fn_bundle_code (code)
);

CREATE TABLE IF NOT EXISTS fn_dto (
    id BIGINT NOT NULL PRIMARY KEY,
    code VARCHAR(255) NOT NULL,
    name VARCHAR(64),
    descr VARCHAR(1024),
    bundle_code VARCHAR(255),
    bundle_group_id VARCHAR(255),
    bundle_artifact_id VARCHAR(255),
    bundle_version VARCHAR(64),
    create_person VARCHAR(64),
    create_time DATETIME,
    update_person VARCHAR(64),
    update_time DATETIME,
    dr INT DEFAULT 0,
    extension VARCHAR(1024),
    KEY idx_fn_dto_bundle_code (bundle_code)
);

CREATE TABLE IF NOT EXISTS fn_dto_attribute (
    id BIGINT NOT NULL PRIMARY KEY,
    dto_id BIGINT,
    code VARCHAR(255),
    name VARCHAR(64),
    data_type VARCHAR(255),
    is_nullable INT,
    length BIGINT,
    create_person VARCHAR(64),
    create_time DATETIME,
    update_person VARCHAR(64),
    update_time DATETIME,
    dr INT DEFAULT 0,
    extension VARCHAR(1024),
    KEY idx_fn_dto_attribute_dto_id (dto_id)
);

CREATE TABLE IF NOT EXISTS fn_app_started_record (
    id BIGINT NOT NULL PRIMARY KEY,
    code VARCHAR(255),
    version VARCHAR(64),
    package_time DATETIME(3),
    ip VARCHAR(64),
    port INT,
    boot_time DATETIME(3),
    status VARCHAR(32),
    create_person VARCHAR(64),
    create_time DATETIME,
    update_person VARCHAR(64),
    update_time DATETIME,
    dr INT DEFAULT 0,
    extension VARCHAR(1024),
    KEY idx_fn_app_started_record_code (code)
);

CREATE TABLE IF NOT EXISTS fn_app_started_data_type (
    id BIGINT NOT NULL PRIMARY KEY,
    app_started_record_id BIGINT,
    type INT,
    status VARCHAR(32),
    create_person VARCHAR(64),
    create_time DATETIME,
    update_person VARCHAR(64),
    update_time DATETIME,
    dr INT DEFAULT 0,
    extension VARCHAR(1024),
    KEY idx_fn_app_started_data_type_record (app_started_record_id)
);
