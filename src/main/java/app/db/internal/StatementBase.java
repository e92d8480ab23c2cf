/*
 * Abstract type joining SqlResource and StatementHandle, adding no members itself.
 */
package app.db.internal;

import sqlite.SqlResource;

public abstract class StatementBase implements SqlResource, StatementHandle {
}
