package annotation.marker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import annotation.AnnotationRetention;
import annotation.AnnotationTarget;
import annotation.RetentionMeta;
import annotation.TargetMeta;

/**
 * Source-only marker for fields and parameters: the compiler discards it, so it cannot be read by
 * reflection at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.PARAMETER})
@RetentionMeta(AnnotationRetention.SOURCE)
@TargetMeta(allowedTargets = {AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD})
public @interface ParamFieldTag {
}
