/*
 * Stand-in for the Play services Task, which no registry serves: a task that is complete when it
 * is made, holding its result.
 */
package com.google.android.gms.tasks;

public final class Task<T> {
    private final T result;

    /**
     * Always complete, unlike Play services.
     */
    public Task(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }
}
