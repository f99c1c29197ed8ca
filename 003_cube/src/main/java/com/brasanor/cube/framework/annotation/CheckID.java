/*
 * Bean Validation constraint for strings. Its nested validator accepts null and otherwise defers
 * to IDCardUtil.isIdCard, reporting the default message when the check fails.
 */
package com.brasanor.cube.framework.annotation;

import com.brasanor.cube.utils.IDCardUtil;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;
import javax.validation.Payload;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE})
@Constraint(validatedBy = CheckID.CheckIDValidator.class)
public @interface CheckID {

    String message() default "身份证不合法!";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};

    class CheckIDValidator implements ConstraintValidator<CheckID, String> {

        @Override
        public void initialize(CheckID constraintAnnotation) {

        }

        @Override
        public boolean isValid(String value, ConstraintValidatorContext context) {
            // Null counts as valid, so a missing value is rejected only if another constraint such
            // as @NotNull is also present. An empty string gets no such pass and is handed to
            // IDCardUtil.
            if (value == null) {
                return true;
            }
            return IDCardUtil.isIdCard(value);
        }
    }
}
