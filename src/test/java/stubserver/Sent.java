package stubserver;

import android.os.Looper;

import com.lornenia.fragment.HomeTabsTest;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/** Test-only: what the stand-in server "sent" (SMS, e-mail) and keeps, read from its state as the host would see it. */
public class Sent {
    private static State state(StubServer s) throws Exception {
        Field f = StubServer.class.getDeclaredField("st");
        f.setAccessible(true);
        return (State) f.get(s);
    }

    public static String sms(StubServer s, String phone) throws Exception {
        return ProfileApi.of(state(s)).sms.get(phone);
    }

    /** The code sent to a phone, once the server has sent it and the app has read the reply to its send, its last request. */
    public static String awaitSms(StubServer s, String phone) throws Exception {
        HomeTabsTest.waitFor(() -> {
            try {
                return sms(s, phone) != null && OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return sms(s, phone);
    }

    public static String mail(StubServer s, String address) throws Exception {
        return ProfileApi.of(state(s)).mailed.get(address);
    }

    public static JSONObject profile(StubServer s, String userId) throws Exception {
        return state(s).users.get(userId).getJSONObject("profile");
    }

    public static List<JSONObject> applications(StubServer s) throws Exception {
        return ProfileApi.of(state(s)).applications;
    }

    /** The seed the server answers from; a test may change a part of it. */
    public static JSONObject seed(StubServer s) throws Exception {
        return state(s).seed;
    }

    public static List<JSONObject> reviews(StubServer s) throws Exception {
        return state(s).reviews;
    }

    public static Set<String> materials(StubServer s) throws Exception {
        return ProfileApi.of(state(s)).materials;
    }
}
