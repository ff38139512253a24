package com.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.AppTestBase;
import com.custom.AddProduCtselectCategorymip;

import org.junit.Test;
import org.obvaren.ymfw.R;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** Publishing a product: the form ActivityAddProduct, its rows and the screens they open, against the backend. */
public class ActivityAddProductTest extends AppTestBase {

    static ActivityAddProduct form() throws Exception {
        login();
        ActivityAddProduct a = Robolectric.buildActivity(ActivityAddProduct.class).setup().get();
        // The three groups must be laid out before row() can find their holders.
        assertTrue(waitFor(() -> ((RecyclerView) a.findViewById(R.id.rvList)).getChildCount() == 3));
        return a;
    }

    /** Row r of group g (group 0 is the hidden one). */
    static View row(Activity a, int g, int r) {
        RecyclerView outer = a.findViewById(R.id.rvList);
        // findViewHolderForAdapterPosition gives null for positions not laid out, so g and r must
        // be on screen.
        RecyclerView inner = outer.findViewHolderForAdapterPosition(g).itemView.findViewById(R.id.rv_view);
        return inner.findViewHolderForAdapterPosition(r).itemView;
    }

    /** Text of the latest toast, made by BaseActivity.Toast (own view) or Toast.makeText. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // A toast with its own view comes from BaseActivity. Its text sits in tv_toast, not in the
        // shadow's text.
        return t == null ? null : t.getView() == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) t.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    static String value(int g, int r) {
        // Reads the static mEntity, which every screen of the form writes to, so values set in
        // child screens show up here.
        return ActivityAddProduct.mEntity.list.section.get(g).get(r).value.get(0);
    }

    /** Clicks pick, answers the picker with a PNG written to a temp dir and waits for done. */
    static void pick(Activity a, View pick, java.util.function.BooleanSupplier done) throws Exception {
        pick.performClick();
        Intent picker = nextStarted(a);
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        File png = new File(a.getCacheDir(), "pick.png");
        // A 4×4 image is enough to go through the upload. It is written to the cache dir of the
        // activity under test.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        ArrayList<String> paths = new ArrayList<>(List.of(png.getPath()));
        // The picker's answer is delivered under "select_result", the key the screen reads paths
        // from.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        assertTrue(waitFor(done));
    }

    /** Fill the text rows, pick a category (checked when reopened), upload the main image in the href row's screen, submit: the product is stored. */
    @Test
    public void publishesProduct() throws Exception {
        ActivityAddProduct a = form();
        ((EditText) row(a, 1, 0).findViewById(R.id.etFTitle)).setText("测试扳手");
        ((EditText) row(a, 1, 2).findViewById(R.id.etFTitle)).setText("66.5");
        ((EditText) row(a, 1, 3).findViewById(R.id.etFTitle)).setText("9");
        // The first pass picks item 1. The second reopens the picker and checks that item 1 is
        // still checked.
        for (int i = 0; i < 2; i++) {
            row(a, 2, 0).findViewById(R.id.ll_item).performClick();
            ActivityAddProduCtselectCategory category = launch(nextStarted(a));
            ListView names = (ListView) category.findViewById(R.id.lvList);
            assertEquals(i == 1, names.isItemChecked(1));
            if (i == 0) {
                names.performItemClick(names.getChildAt(1), 1, 1);
            }
            category.findViewById(R.id.btnBottom).performClick();
            assertTrue(category.isFinishing());
        }
        assertEquals("电动工具", value(1, 0));
        row(a, 2, 1).findViewById(R.id.ll_item).performClick();
        Intent href = nextStarted(a);
        assertEquals("商品图片", href.getStringExtra("productname"));
        ActivityProductAttributeSet set = launch(href);
        RecyclerView images = (RecyclerView) set.findViewById(R.id.rv_view);
        // Done once the upload has filled the first child's value with the returned url.
        pick(set, images.getChildAt(0).findViewById(R.id.iv_image), () -> !ActivityProductAttributeSet.childBean.get(0).value.get(0).isEmpty());
        String url = ActivityProductAttributeSet.childBean.get(0).value.get(0);
        assertTrue(url, url.startsWith(backend.url() + "upload/"));
        // The url written by the attribute screen must also appear in the form's own row data.
        assertEquals(url, ActivityAddProduct.mEntity.list.section.get(1).get(1).child.get(0).value.get(0));
        set.findViewById(R.id.btn_ok).performClick();
        assertTrue(set.isFinishing());
        a.findViewById(R.id.btnBottom).performClick();
        // Submitting is asynchronous. The form closes only after the backend accepts it.
        assertTrue(waitFor(a::isFinishing));
        assertEquals("发布成功", toast());
        assertEquals(url, backend.find("products", "title", "测试扳手").getString("img"));
        assertEquals("12", backend.find("products", "title", "测试扳手").getString("cid"));
    }

    /** Row types: text rows show a field hinted by the placeholder, each writing only its own value; the others open their screens with the positions they read. An empty form is refused. */
    @Test
    public void rowTypes() throws Exception {
        ActivityAddProduct a = form();
        EditText name = row(a, 1, 0).findViewById(R.id.etFTitle);
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals("请输入商品名称", name.getHint().toString());
        assertEquals(View.GONE, row(a, 2, 0).findViewById(R.id.etFTitle).getVisibility());
        RecyclerView inner = (RecyclerView) name.getParent().getParent().getParent();
        // After holder 0 is rebound to position 1, typing must land only in value(0, 1), as the
        // next two asserts check.
        inner.getAdapter().bindViewHolder(inner.findViewHolderForAdapterPosition(0), 1);
        name.setText("锤");
        assertEquals("锤", value(0, 1));
        assertEquals("", value(0, 0) + value(0, 2) + value(0, 3));
        // With only that field filled, submitting is refused and the form stays open.
        a.findViewById(R.id.btnBottom).performClick();
        assertTrue(waitFor(() -> "请完善商品名称".equals(toast())));
        assertFalse(a.isFinishing());

        row(a, 2, 0).findViewById(R.id.ll_item).performClick();
        Intent category = nextStarted(a);
        assertEquals(ActivityAddProduCtselectCategory.class.getName(), category.getComponent().getClassName());
        assertTrue(category.getStringExtra("select_category").contains("cid"));
        // The category screen is told the group and row it writes back to.
        assertEquals(1, category.getIntExtra("product_position0", -1));
        assertEquals(0, category.getIntExtra("product_position", -1));
        row(a, 2, 1).findViewById(R.id.ll_item).performClick();
        assertTrue(nextStarted(a).getStringExtra("productlist").contains("主图"));
        row(a, 2, 2).findViewById(R.id.ll_item).performClick();
        Intent rich = nextStarted(a);
        assertEquals(2, rich.getIntExtra("product_position", -1));
        richText(launch(rich));
        String html = value(1, 2);
        row(a, 2, 2).findViewById(R.id.ll_item).performClick();
        ActivityProductImageViewText again = launch(nextStarted(a));
        // Confirming the reopened editor without changes must leave the stored HTML as it was.
        again.findViewById(R.id.btnEdit).performClick();
        assertEquals(html, value(1, 2));
    }

    /** Two categories picked, then the form bound again as on resume: the picker's list holds each name once; a row rebound to the hidden group shows no list. */
    @Test
    public void reboundRows() throws Exception {
        ActivityAddProduct a = form();
        row(a, 2, 0).findViewById(R.id.ll_item).performClick();
        ActivityAddProduCtselectCategory category = launch(nextStarted(a));
        ListView names = (ListView) category.findViewById(R.id.lvList);
        names.performItemClick(names.getChildAt(0), 0, 0);
        names.performItemClick(names.getChildAt(1), 1, 1);
        category.findViewById(R.id.btnBottom).performClick();
        RecyclerView outer = (RecyclerView) a.findViewById(R.id.rvList);
        // Rebinds every group as a resume would. The wait below lets the relayout finish so the
        // holders are current.
        outer.getAdapter().notifyDataSetChanged();
        assertTrue(waitFor(() -> !outer.isLayoutRequested()));
        // The picker's static name list must equal the stored comma-joined names, each once
        // despite the rebind.
        assertEquals(Arrays.asList(value(1, 0).split(",")), AddProduCtselectCategorymip.mListName);
        RecyclerView.ViewHolder group = outer.findViewHolderForAdapterPosition(1);
        // Position 0 is the hidden group, and a holder bound to it must have no inner adapter.
        outer.getAdapter().bindViewHolder(group, 0);
        assertNull(((RecyclerView) group.itemView.findViewById(R.id.rv_view)).getAdapter());
    }

    /** The product's rich text: typed text and an uploaded image go back into mEntity as HTML, and a reopened editor keeps it. */
    private void richText(ActivityProductImageViewText e) throws Exception {
        EditText editor = (EditText) e.findViewById(R.id.mEditor);
        editor.setText("good");
        pick(e, e.findViewById(R.id.ivImage), () -> editor.getText().toString().contains("\uFFFC"));
        e.findViewById(R.id.btnEdit).performClick();
        assertTrue(e.isFinishing());
        assertTrue(value(1, 2), value(1, 2).contains("good") && value(1, 2).contains("<img src=\"" + backend.url() + "upload/"));
    }

    /** ActivityImageViewText returns the edited HTML, or the given imgtv unedited, as "name" (result 1); an empty editor is refused. */
    @Test
    public void imageViewTextReturnsName() throws Exception {
        ActivityImageViewText e = Robolectric.buildActivity(ActivityImageViewText.class).setup().get();
        // An empty editor is refused with a toast, and the screen stays open.
        e.findViewById(R.id.btnEdit).performClick();
        assertTrue(waitFor(() -> toast() != null));
        assertFalse(e.isFinishing());
        ((EditText) e.findViewById(R.id.mEditor)).setText("note");
        e.findViewById(R.id.btnEdit).performClick();
        // The result code is 1, not RESULT_OK (-1).
        assertEquals(1, shadowOf(e).getResultCode());
        assertTrue(shadowOf(e).getResultIntent().getStringExtra("name").contains("note"));
        e = Robolectric.buildActivity(ActivityImageViewText.class, new Intent().putExtra("imgtv", "<p>旧说明</p>")).setup().get();
        e.findViewById(R.id.btnEdit).performClick();
        assertEquals("<p>旧说明</p>", shadowOf(e).getResultIntent().getStringExtra("name"));
    }
}
