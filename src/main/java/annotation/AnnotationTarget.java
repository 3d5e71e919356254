/*
 * Enum of annotation targets that also exposes its constants as a Kotlin EnumEntries list.
 */
package annotation;

import kotlin.SinceKotlin;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;
public enum AnnotationTarget
{
    CLASS
    ,
    ANNOTATION_CLASS
    ,
    TYPE_PARAMETER
    ,
    PROPERTY
    ,
    FIELD
    ,
    LOCAL_VARIABLE
    ,
    VALUE_PARAMETER
    ,
    CONSTRUCTOR
    ,
    FUNCTION
    ,
    PROPERTY_GETTER
    ,
    PROPERTY_SETTER
    ,
    TYPE
    ,
    EXPRESSION
    ,
    FILE
    ,
    @SinceKotlin(version = "1.1")
    TYPEALIAS;
    
    /**
     * Filled once from values() during class initialization, so every getEntries call returns this
     * same list, in declaration order.
     */
    private static final EnumEntries<AnnotationTarget> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AnnotationTarget> getEntries() {
        return AnnotationTarget.entries;
    }
}
