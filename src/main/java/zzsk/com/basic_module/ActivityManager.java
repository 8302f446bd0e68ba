/*
 * Static list of open activities, kept in the order they were added. Screens are matched by local
 * class name, by exact class, or by isFinishing state, either to look them up or to finish them.
 */
package zzsk.com.basic_module;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的界面栈：界面创建时 addActivity，销毁时 removeActivity（由 BaseActivity 调用）
 */
public class ActivityManager {
    /**
     * Adding the same activity twice keeps two entries; remove drops only the first.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 该界面(getLocalClassName)是否仍在栈中且未结束，网络回调据此丢弃已关闭界面的结果
     */
    public static boolean checkActivity(String localClassName) {
        for (Activity activity : activities) {
            // getLocalClassName gives the class name relative to the application package, so
            // callers must pass that form.
            if (activity.getLocalClassName().equals(localClassName) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /** The last opened screen that is not finishing, or null. */
    public static Activity topOpen() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return null;
    }

    public static void finishActivity(Class<? extends Activity> cls) {
        // Loops over a copy so entries can be removed during the loop. Only the exact class
        // matches, not its subclasses.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    public static void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Clearing after finish() drops the entries before their own onDestroy calls
        // removeActivity.
        activities.clear();
    }
}
