/*
 * Binding and closing of a compiled program; bindString takes the value before the slot.
 */
package sqlite;

/**
 * Bind slots of a compiled program, counted from 0.
 */
public interface SqlProgram {
    void bindNull(int i);

    void bindLong(int i, long j);

    void bindString(String str, int i);

    void close();
}
