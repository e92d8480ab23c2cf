/*
 * Runs submitted tasks one at a time on an underlying executor. Each task is wrapped in a
 * QueuedTask and queued, and the next task is handed on only when no task is active. Both kinds
 * share this logic and differ only in the executor type and the wrapper arguments.
 */
package app.db.internal;

import base.ThreadExecutor;

import common.QueuedTask;

import executors.TaskExecutor;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public final class SerialExecutor implements Executor {
    /**
     * The task last handed to the executor; null means idle, which lets the next execute start the
     * queue.
     */
    public Runnable active;
    // 0 hands tasks to a TaskExecutor, 1 to a ThreadExecutor.
    public final int kind;
    public final Executor executor;
    public final ArrayDeque tasks;
    public final Object lock;

    public SerialExecutor(TaskExecutor executor) {
        this.kind = 0;
        Intrinsics.checkNotNullParameter(executor, "executor");
        this.executor = executor;
        this.tasks = new ArrayDeque();
        this.lock = new Object();
    }

    private final void enqueue(Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "command");
        synchronized (this.lock) {
            this.tasks.offer(new QueuedTask(runnable, 2, this));
            // While a task is active the new one only waits in the queue; runNext is what moves
            // the queue forward.
            if (this.active == null) {
                runNext();
            }
        }
    }

    private final void scheduleNext() {
        synchronized (this.lock) {
            Object poll = this.tasks.poll();
            Runnable runnable = (Runnable) poll;
            // Set to null when the queue is empty, which marks the executor idle again.
            this.active = runnable;
            if (poll != null) {
                this.executor.execute(runnable);
            }
        }
    }

    public final void runNext() {
        switch (this.kind) {
            case 0:
                scheduleNext();
                return;
            default:
                synchronized (this.lock) {
                    Runnable runnable = (Runnable) this.tasks.poll();
                    this.active = runnable;
                    if (runnable != null) {
                        this.executor.execute(runnable);
                    }
                }
                return;
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                enqueue(runnable);
                return;
            default:
                synchronized (this.lock) {
                    // Same pattern as enqueue, under the same lock, so queueing and the idle check
                    // cannot interleave with runNext.
                    this.tasks.add(new QueuedTask(this, 3, runnable));
                    if (this.active == null) {
                        runNext();
                    }
                }
                return;
        }
    }

    public SerialExecutor(ThreadExecutor threadExecutor) {
        this.kind = 1;
        this.lock = new Object();
        this.tasks = new ArrayDeque();
        this.executor = threadExecutor;
    }
}
