/*
 * Builds a compiled statement on demand: invoke casts the held object to SharedStatement and
 * returns its createStatement(), so the target must be a SharedStatement.
 */
package androidx.lifecycle;

import app.db.internal.SharedStatement;

import kotlin.jvm.functions.Function0;

/**
 * Factory function; kind 1 compiles the statement of the SharedStatement it holds.
 */
public final class StatementFactory implements Function0 {
    public final int kind;
    public final Object target;

    public StatementFactory(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        return ((SharedStatement) this.target).createStatement();
    }
}
