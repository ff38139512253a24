/*
 * Inflates the person data layout through DataBindingUtil on a bare AppCompatActivity. It then
 * checks, field by field, that the generated binding points at the very views the activity finds
 * by id. A last check shows that bind refuses a view without the layout's tag.
 */
package org.obvaren.ymfw.databinding;

import static org.junit.Assert.*;

import android.databinding.DataBindingUtil;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.AppTestBase;

import org.junit.Test;
import org.obvaren.ymfw.R;
import org.robolectric.Robolectric;

/** The person data binding as a screen uses it: the layout's views in its fields; bind refuses a view of another layout. */
public class ActivityPersonDataBindingTest extends AppTestBase {

    @Test
    public void binds() {
        // A plain AppCompatActivity is used so that the layout is set only by
        // DataBindingUtil.setContentView below.
        AppCompatActivity a = Robolectric.setupActivity(AppCompatActivity.class);
        ActivityPersonDataBinding b = DataBindingUtil.setContentView(a, R.layout.activity_person_data);
        // This array and ids are parallel: the field at index i must be the view with the id at
        // index i, so both must keep the same order and length.
        View[] fields = {b.toolbar, b.btnOk, b.rlHead, b.ivHeadPic, b.tv1, b.etUsername, b.rlCompany, b.tv2, b.tvCompanyName,
                b.rlPhone, b.tv3, b.tvPhone, b.rlMail, b.tv4, b.tvMail};
        int[] ids = {R.id.toolbar, R.id.btn_ok, R.id.rl_head, R.id.iv_head_pic, R.id.tv1, R.id.et_username, R.id.rl_company, R.id.tv2,
                R.id.tv_company_name, R.id.rl_phone, R.id.tv3, R.id.tv_phone, R.id.rl_mail, R.id.tv4, R.id.tv_mail};
        for (int i = 0; i < ids.length; i++) {
            // assertSame rather than assertEquals: each binding field must hold the same view
            // instance that the activity tree holds.
            assertSame(a.findViewById(ids[i]), fields[i]);
        }
        // The test expects the root's tag to be cleared once the binding has been made.
        assertNull(b.getRoot().getTag());
        try {
            // A fresh View has no tag, so bind rejects it. The message ends with the tag it found,
            // which is null here.
            ActivityPersonDataBinding.bind(new View(a));
            fail();
        } catch (RuntimeException e) {
            assertEquals("view tag isn't correct on view:null", e.getMessage());
        }
    }
}
