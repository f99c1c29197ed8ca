/*
 * Stand-in for the maker's rule resolver, written from the project's callers (041_limit
 * DataLimitAutoConfiguration): a row passes when it meets any one of the user's rules, so the
 * resolved expressions are joined with OR, each in brackets.
 */
package com.brasanor.huieryun.datalimit.utils;

import java.util.List;
import java.util.stream.Collectors;

public class RuleResolver {

    public String resolve(List<String> expressions) {
        return expressions.stream().map(expression -> "(" + expression + ")").collect(Collectors.joining(" OR "));
    }
}
