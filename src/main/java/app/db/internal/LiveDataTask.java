/*
 * Runnable with two roles over one ComputableLiveData. Kind 0 recomputes and posts the value; any
 * other kind marks the data stale after an invalidation and queues a recompute when someone is
 * observing.
 */
package app.db.internal;

import executors.TaskExecutor;

import kotlin.jvm.internal.Intrinsics;

public final class LiveDataTask implements Runnable {
    // 0 recomputes the live data, any other value reacts to an invalidation.
    public final int kind;
    public final ComputableLiveData liveData;

    public LiveDataTask(ComputableLiveData computableLiveData, int i) {
        this.kind = i;
        this.liveData = computableLiveData;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ComputableLiveData computableLiveData = this.liveData;
                Intrinsics.checkNotNullParameter(computableLiveData, "this$0");
                // Registers the table observer with the invalidation tracker once, on the first
                // refresh.
                if (computableLiveData.observerAdded.compareAndSet(false, true)) {
                    InvalidationTracker invalidationTracker = computableLiveData.database.invalidationTracker;
                    TableObserver tableObserver = computableLiveData.observer;
                    Intrinsics.checkNotNullParameter(tableObserver, "observer");
                    invalidationTracker.addObserver(new ObserverWrapper(invalidationTracker, tableObserver));
                }
                boolean computed;
                do {
                    // Only one thread computes at a time; a thread that loses this race exits, and
                    // the winner's outer loop re-checks the pending flag afterwards.
                    if (computableLiveData.computing.compareAndSet(false, true)) {
                        try {
                            Object obj = null;
                            computed = false;
                            // Clears the pending flag before each call, so an invalidation
                            // arriving mid-call sets it again and forces another pass; only the
                            // last result is posted.
                            while (computableLiveData.computePending.compareAndSet(true, false)) {
                                try {
                                    obj = computableLiveData.computation.call();
                                    computed = true;
                                } catch (Exception e) {
                                    throw new RuntimeException("Exception while computing database live data.", e);
                                }
                            }
                            if (computed) {
                                computableLiveData.postValue(obj);
                            }
                        } finally {
                            computableLiveData.computing.set(false);
                        }
                    } else {
                        computed = false;
                    }
                } while (computed && computableLiveData.computePending.get());
                return;
            }
            default: {
                ComputableLiveData computableLiveData = this.liveData;
                Intrinsics.checkNotNullParameter(computableLiveData, "this$0");
                boolean isActive = computableLiveData.hasActiveObservers();
                // The flag is set even without observers, so the next onActive refresh recomputes;
                // a recompute is queued only if the flag was clear and observers are active.
                if (computableLiveData.computePending.compareAndSet(false, true) && isActive) {
                    TaskExecutor taskExecutor = computableLiveData.database.internalQueryExecutor;
                    if (taskExecutor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("internalQueryExecutor");
                        throw null;
                    }
                    taskExecutor.execute(computableLiveData.refreshTask);
                }
                return;
            }
        }
    }
}
