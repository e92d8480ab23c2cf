/*
 * Marker interface with no methods.
 */
package sqlite;

public interface SqlResource {
}
