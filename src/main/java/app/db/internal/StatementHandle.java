/*
 * Marker interface: it declares no methods, so it adds only a type to what implements it.
 */
package app.db.internal;

public interface StatementHandle {
}
