// Stand-in for com.madchan.library.manager.LauncherIconManager (launcher icon switch library, not served by any
// registry): a launcher service, plain stand-in; the launcher icon stays as it is.
package com.madchan.library.manager;

import com.madchan.library.bean.SwitchIconTask;

public class LauncherIconManager {

    public static void addNewTask(SwitchIconTask task) {
    }
}
