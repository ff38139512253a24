package com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.common.UserUntil;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.backend.Backend;

/** Tests run the app's screens against the backend stand-in, started in-process for each test class. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // One backend serves every test of the class, so data changed by one test is seen by the
        // later ones.
        backend = Backend.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void pointAppAtBackend() {
        // Reset before each test because a test may point app.host at a closed port; otherwise
        // that would carry into the next test.
        System.setProperty("app.host", backend.url());
    }

    /** Logs the stored user 13800138000 in against the backend stand-in and keeps the login as ActivityLogin does. */
    public static String login() throws Exception {
        Response response = new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "apps/login/login")
                .post(new FormEncodingBuilder().add("mphone", "13800138000").add("password", "123456").build())
                .build()).execute();
        // The reply must hold list with token, rtoken and ruid. A missing key throws JSONException
        // here.
        JSONObject list = new JSONObject(response.body().string()).getJSONObject("list");
        Context context = RuntimeEnvironment.getApplication();
        UserUntil.Login(context);
        UserUntil.setToken(context, list.getString("token"));
        UserUntil.setRToken(context, list.getString("rtoken"));
        UserUntil.setRid(context, list.getString("ruid"));
        return list.getString("token");
    }

    /** Runs the main looper, its clock going with real time, until done holds (OkHttp answers on its own thread), for up to 10 s. */
    public static boolean waitFor(BooleanSupplier done) {
        // 1000 rounds, each advancing the looper clock 10 ms and sleeping 10 ms, give at least 10
        // s of real time.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One last idle runs whatever was posted after the final check, before done is read the
        // last time.
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** The next screen the given one starts, once it has started one. */
    public static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so the array keeps the first one
        // and stops asking once found. The result is null if nothing started.
        waitFor(() -> next[0] != null || (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the screen the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        // Needs an explicit intent. getComponent() is null for an implicit one, and this line then
        // throws.
        Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }
}
