/*
 * Stand-in for the maker's data-limit rule query, written from the project's callers (041_limit):
 * the rules of a user for an entity (table).
 */
package com.brasanor.huieryun.datalimit.service;

import com.brasanor.huieryun.datalimit.dto.UserDataLimitRuleDto;

public interface IDataLimitRuleQueryService {

    UserDataLimitRuleDto getRuleList(Long userId, String entityCode);
}
