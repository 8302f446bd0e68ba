// Stand-in for com.madchan.library.bean.SwitchIconTask (launcher icon switch library, not served by any registry):
// a launcher service, plain stand-in; the task keeps what it was given and nothing is switched.
package com.madchan.library.bean;

public class SwitchIconTask {
    public final String currentComponent, newComponent;
    public final long startTime, endTime;

    public SwitchIconTask(String currentComponent, String newComponent, long startTime, long endTime) {
        this.currentComponent = currentComponent;
        this.newComponent = newComponent;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
