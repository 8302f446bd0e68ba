// Stand-in for com.madchan.library.bean.SwitchIconTask (launcher icon switch library, not served by any registry):
// a launcher service, plain stand-in; the task is accepted and nothing is switched.
package com.madchan.library.bean;

public class SwitchIconTask {

    public SwitchIconTask(String currentComponent, String newComponent, long startTime, long endTime) {
    }
}
