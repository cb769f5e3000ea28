/*
 * Declares a runtime-retained, inherited type annotation holding one string, which reflection can
 * read from an annotated class or its subclasses.
 */
package com.fenrilio.helper.sign;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Supplies a signing value for the annotated type.
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface SignatureStamp {
    // Returned when the annotation is applied without giving a value.
    String value() default "YOUR_SIGN_KEY_2";
}
