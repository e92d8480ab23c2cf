/*
 * Stands in for another observer. It takes the delegate's table array, so the tracker matches it
 * on the same tables, and it forwards onInvalidated unchanged.
 */
package app.db.internal;

import java.util.Set;

/**
 * Observer registered with the tracker in place of another; passes each invalidation on to it.
 */
public final class ObserverWrapper extends TableObserverBase {
    public final InvalidationTracker tracker;
    public final TableObserverBase delegate;

    public ObserverWrapper(InvalidationTracker invalidationTracker, TableObserverBase tableObserverBase) {
        super(tableObserverBase.tables);
        this.tracker = invalidationTracker;
        this.delegate = tableObserverBase;
    }

    @Override
    public final void onInvalidated(Set set) {
        this.delegate.onInvalidated(set);
    }
}
