/*
 * Enum of three retention levels that exposes its constants as a Kotlin EnumEntries list, built
 * once from values() when the class loads and returned by getEntries.
 */
package annotation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;
public enum Retention2
{
    SOURCE
    ,
    BINARY
    ,
    RUNTIME;
    
    private static final EnumEntries<Retention2> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<Retention2> getEntries() {
        return Retention2.entries;
    }
}
