/*
 * Binds the inherited StdDtoEo fields to the fn_dto table.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.eo;

import javax.persistence.Table;

@Table(name = "fn_dto")
public class DtoEo extends StdDtoEo {

}
