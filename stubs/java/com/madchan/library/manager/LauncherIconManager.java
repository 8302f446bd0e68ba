// Stand-in for com.madchan.library.manager.LauncherIconManager (launcher icon switch library, not served by any
// registry): a launcher service, plain stand-in; the launcher icon stays as it is.
package com.madchan.library.manager;

import com.madchan.library.bean.SwitchIconTask;

import java.util.ArrayList;
import java.util.List;

public class LauncherIconManager {

    private static final List<SwitchIconTask> TASKS = new ArrayList<>();

    /** The task is kept (as the launcher library would queue it); the icon is never switched. */
    public static void addNewTask(SwitchIconTask task) {
        TASKS.add(task);
    }

    /** The tasks registered so far. */
    public static List<SwitchIconTask> getTasks() {
        return new ArrayList<>(TASKS);
    }
}
