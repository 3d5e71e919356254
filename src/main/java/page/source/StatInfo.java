/*
 * Read-only description of a stat entry: description, name, sort order and type.
 */
package page.source;

public interface StatInfo {

    String getDesc();

    String getName();

    int getSort();

    int getType();
}
