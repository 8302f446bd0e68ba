/*
 * Process-wide wrapper around the private preferences file "Basic", created lazily by init() from
 * AppManager.activity and then reused. Getters fall back to per-key defaults when a key is
 * missing, and to fixed values when no preferences object exists. Setters write through apply()
 * and do nothing without one. Session values such as user id and login name, plus a once-a-day
 * flag for the update window, are read and written by key through this one instance.
 */
package zzsk.com.basic_module.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

import zzsk.com.basic_module.manager.AppManager;

public class SharedPreferencesUtils {

    private static volatile SharedPreferencesUtils sharedPreferencesUtils;
    private SharedPreferences sharedPreferences;

    public SharedPreferencesUtils(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public static SharedPreferencesUtils init() {
        // Double-checked locking: the volatile field lets the unsynchronized first check see a
        // fully built instance, and the second check inside the lock stops two threads from each
        // creating one.
        if (sharedPreferencesUtils == null) {
            synchronized (SharedPreferencesUtils.class) {
                if (sharedPreferencesUtils == null) {
                    // Any exception while fetching the preferences is swallowed and leaves the
                    // field null, so init() can return null and the next call tries again.
                    try {
                        sharedPreferencesUtils = new SharedPreferencesUtils(AppManager.activity.getSharedPreferences("Basic", Context.MODE_PRIVATE));
                    } catch (Exception e) {
                    }
                }
            }
        }
        return sharedPreferencesUtils;
    }

    public String getAddress() {
        if (sharedPreferences != null) {
            return Objects.requireNonNull(sharedPreferences.getString("shouhdz", "未录入收货地址")).trim();
        } else {
            return "未录入收货地址";
        }
    }

    public Boolean getBooleanVlue(String key) {
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(key, false);
        } else {
            return false;
        }
    }

    public String getEntId() {
        return getStringVlue("entid");
    }

    public int getErrorReportMoudle() {
        if (sharedPreferences != null) {
            // A missing key gives 0 but a missing preferences object gives -1, so callers can tell
            // the two cases apart.
            return sharedPreferences.getInt("error_report_moudle_id", 0);
        } else {
            return -1;
        }
    }

    public float getFloatVlue(String key) {
        if (sharedPreferences != null) {
            return sharedPreferences.getFloat(key, 0f);
        } else {
            return 0f;
        }
    }

    public Integer getIntValue(String key) {
        if (sharedPreferences != null) {
            return sharedPreferences.getInt(key, -1);
        } else {
            return -1;
        }
    }

    public String getLoginName() {
        return getStringVlue("login_name");
    }

    public String getLoginType() {
        return getStringVlue("loginType");
    }

    public String getNickId() {
        if (sharedPreferences != null) {
            return Objects.requireNonNull(sharedPreferences.getString("nickid", "")).trim();
        } else {
            return "";
        }
    }

    /**
     * 获取登录密码
     *
     * @return String
     */
    public String getPassword() {
        return getStringVlue("pasword");
    }

    public String getQyName() {
        if (sharedPreferences != null) {
            return Objects.requireNonNull(sharedPreferences.getString("nickname", "未命名")).trim();
        } else {
            return "未命名";
        }
    }

    /**
     * @param key 键
     * @return String
     * @Description:获取sharePreference存的对应的数据 如果key值为id则默认返回值为0 其他默认为""
     */
    public String getStringVlue(String key) {
        if (sharedPreferences != null) {
            // Key "id" defaults to "0", the value isLogin treats as logged out. Every other
            // missing key gives "", and with no preferences object even "id" gives "".
            return sharedPreferences.getString(key, key.equals("id") ? "0" : "");
        } else {
            return "";
        }
    }

    public String getUserId() {
        return getStringVlue("id");
    }


    public String getUserName() {
        if (sharedPreferences != null) {
            return Objects.requireNonNull(sharedPreferences.getString("username", "未命名")).trim();
        } else {
            return "未命名";
        }
    }

    public boolean isLogin() {
        // Unlike the getters, this dereferences sharedPreferences directly, so it needs a wrapper
        // with a non-null preferences object. Any stored id other than "0" counts as logged in.
        return !(sharedPreferences.getString("id", "0").equals("0"));
    }

    public boolean isShowUpdateWindows() {
        String today = TimeUtil.getStringDateShort();
        String updata = getStringVlue("updata");
        // Stores today's date string on the first call of each day and returns true; later calls
        // that day find it equal and return false.
        if (!updata.equals(today)) {
            setStringVlue("updata", today);
            return true;
        } else
            return false;
    }

    public void setBooleanVlue(String key, boolean value) {
        if (sharedPreferences != null) {
            // apply() updates the in-memory map at once and writes to disk asynchronously, so a
            // following getter sees the new value.
            sharedPreferences.edit().putBoolean(key, value).apply();
        }
    }

    public void setErrorReportMoudle(int value) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putInt("error_report_moudle_id", value).apply();
        }
    }

    public void setFloatVlue(String key, float value) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putFloat(key, value).apply();
        }
    }

    public void setIntValue(String key, int value) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putInt(key, value).apply();
        }
    }

    public void setStringVlue(String key, String value) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putString(key, value).apply();
        }
    }
}
