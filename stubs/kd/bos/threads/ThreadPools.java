// Stand-in for the platform's ThreadPools: runs the task on the calling thread, one run at a time per key.
package kd.bos.threads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ThreadPools {
    private static final Map<String, Object> LOCKS = new ConcurrentHashMap<>();

    public static void executeOnce(String key, Runnable task) {
        synchronized (LOCKS.computeIfAbsent(key, k -> new Object())) {
            task.run();
        }
    }
}
