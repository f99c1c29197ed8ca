/*
 * Loads a record by id, inserts one and returns its new id, and updates one.
 */
package com.brasanor.cube.statemachine.engine.handler;

/**
 * <p>
 * RecordHandler
 *
 */
public interface RecordHandler<T> {

    T queryRecordById(Long recordId);

    Long addRecord(T t);

    int updateRecord(T t);
}
