/*
 * Runs Bean Validation checks through one shared Validator, built once from the default factory
 * when the class loads. validate checks an object's own constraints, and validateParams checks a
 * method's parameter constraints against supplied argument values. Both throw a ValidateException
 * carrying every violation found.
 */
package com.brasanor.cube.framework;

import com.brasanor.cube.commons.exceptions.ValidateException;

import java.lang.reflect.Method;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.ValidatorFactory;
import javax.validation.executable.ExecutableValidator;

public class CommonValidator {

    private final static Validator validator;
    static {
        ValidatorFactory factory = Validation.buildDefaultValidatorFactory();
        validator = factory.getValidator();
    }

    /**
     * values must match the method's parameters in count and order, and obj is the instance the
     * method would be invoked on.
     */
    @SuppressWarnings("unchecked")
    public <T> void validateParams(T obj, Method method, Object... values) {
        ExecutableValidator executableValidator = validator.forExecutables();
        Set<ConstraintViolation<T>> violations = executableValidator.validateParameters(obj, method, values);
        if(!violations.isEmpty()){
            throw new ValidateException(violations);
        }
    }

    public <T> void validate(T obj)
    {
        Set<ConstraintViolation<T>> violations = validator.validate(obj);
        if(!violations.isEmpty()){
            throw new ValidateException(violations);
        }
    }
}
