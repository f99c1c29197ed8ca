/*
 * Binds the inherited StdDtoAttributeEo fields to the fn_dto_attribute table.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.eo;

import javax.persistence.Table;

@Table(name = "fn_dto_attribute")
public class DtoAttributeEo extends StdDtoAttributeEo {
}
