/*
 * Stand-in for the Play services Tasks, which no registry serves: the stand-in Task is complete
 * when it is made, so waiting for it returns its result at once.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.ExecutionException;

public final class Tasks {
    private Tasks() {
    }

    /**
     * Returns at once and has no main-thread check. Play services throws when this is called on
     * the main thread.
     */
    public static <T> T await(Task<T> task) throws ExecutionException, InterruptedException {
        return task.getResult();
    }
}
