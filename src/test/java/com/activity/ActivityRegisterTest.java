/*
 * Drives the registration screen under Robolectric: each test first writes distribution_flag to
 * LSharePreference, then starts ActivityRegister with a "type" extra, fills its text fields and
 * clicks. One test goes through the whole SMS path, using the code the stub Backend recorded for
 * the phone number. Another feeds five bad inputs in sequence and compares each toast with a
 * string resource looked up by name. The third checks the hidden rows, the agreement link and the
 * password eye toggles.
 */
package com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.AppTestBase;
import com.common.LSharePreference;
import com.common.UserUntil;

import org.junit.Test;
import org.obvaren.ymfw.R;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

/** ActivityRegister: registration with the SMS code, its rows, its checks in order, the agreement and the eye icons. */
public class ActivityRegisterTest extends AppTestBase {
    /**
     * The application context is both the preference store and the source of the expected strings.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The flag is written before launching because the invite row's visibility is asserted right
     * after the screen opens.
     */
    private ActivityRegister open(String type, String distribution) throws Exception {
        LSharePreference.getInstance(app).setString("distribution_flag", distribution);
        return launch(new Intent(app, ActivityRegister.class).putExtra("type", type));
    }

    /**
     * Casting to TextView works for every input the tests fill, since EditText is a TextView.
     */
    private static void fill(ActivityRegister screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** With type "1" the code is sent and counted down; the SMS code registers, logs in and closes. */
    @Test
    public void registersWithSmsCode() throws Exception {
        // Type "1" with flag "1" keeps both the code row and the invite row.
        ActivityRegister screen = open("1", "1");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.register_repeat_invite).getVisibility());
        fill(screen, R.id.register_phone, "13600136000");
        TextView send = (TextView) screen.findViewById(R.id.register_sendcode);
        send.performClick();
        // Polls until the send button shows a seconds countdown and no longer takes clicks.
        assertTrue(waitFor(() -> send.getText().toString().endsWith(" s") && !send.isClickable()));
        assertTrue(ShadowToast.showedCustomToast(app.getString(R.string.tips_code_send_success), R.id.tv_toast));
        // Backend.lastSms returns the code the stub backend sent to this number, so the test needs
        // no fixed code.
        fill(screen, R.id.register_code, Backend.lastSms("13600136000"));
        // "abc123" has six characters and so passes the length check that "12345" fails in
        // checksInOrder.
        fill(screen, R.id.register_pwd, "abc123");
        fill(screen, R.id.register_repeat_pwd, "abc123");
        screen.findViewById(R.id.register_btn).performClick();
        assertTrue(waitFor(screen::isFinishing));
        assertTrue(ShadowToast.showedCustomToast("注册成功", R.id.tv_toast));
        // A successful registration also logs in: the user counts as logged in and holds a
        // non-empty token.
        assertTrue(UserUntil.isLogin(app) && !UserUntil.getToken(app).isEmpty());
    }

    /** The checks run in order: phone, code, empty password, short password, repeat differs. */
    @Test
    public void checksInOrder() throws Exception {
        ActivityRegister screen = open("1", "1");
        // Each case gives phone, code, password, repeat and the expected resource name, with every
        // earlier field valid so exactly one check fails; in the fourth case the code is "1" and
        // the password "12345" has five characters, so the length check is the first to fail.
        String[][] cases = {{"138", "", "", "", "tips_input_phone_tips_error"}, {"13600136001", "", "", "", "tips_input_code_empty"},
                {"13600136001", "1", "", "", "tips_input_password_empty"}, {"13600136001", "1", "12345", "", "tips_input_password_length"},
                {"13600136001", "1", "123456", "123465", "tips_password_nosame"}};
        int[] fields = {R.id.register_phone, R.id.register_code, R.id.register_pwd, R.id.register_repeat_pwd};
        for (String[] c : cases) {
            // All four fields are rewritten for each case so text from the previous case cannot
            // hide the check under test.
            for (int i = 0; i < fields.length; i++) fill(screen, fields[i], c[i]);
            screen.findViewById(R.id.register_btn).performClick();
            // Running the pending main-thread work makes sure the toast for this click is the
            // latest one.
            idleMainLooper();
            TextView shown = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
            // getIdentifier turns the resource name into its id, so the expected text follows the
            // app's strings.
            assertEquals(app.getString(app.getResources().getIdentifier(c[4], "string", app.getPackageName())), shown.getText().toString());
        }
    }

    /** Type "0" hides the code row, distribution_flag "0" the invite row; the agreement opens; the eyes show and hide the passwords. */
    @Test
    public void rowsAgreementAndEyes() throws Exception {
        // Type "0" and flag "0" should hide both optional rows.
        ActivityRegister screen = open("0", "0");
        assertEquals(View.GONE, screen.findViewById(R.id.register_codeview).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.register_repeat_invite).getVisibility());
        screen.findViewById(R.id.register_agreement).performClick();
        assertEquals(ActivityUserAgreement.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        TextView pwd = (TextView) screen.findViewById(R.id.register_pwd), repeat = (TextView) screen.findViewById(R.id.register_repeat_pwd);
        // One tap on each eye makes both fields show their passwords.
        screen.findViewById(R.id.see1).performClick();
        screen.findViewById(R.id.see2).performClick();
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType());
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, repeat.getInputType());
        // A second tap on the first eye only restores the masked type of that field; the repeat
        // field is not checked again.
        screen.findViewById(R.id.see1).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType());
    }
}
