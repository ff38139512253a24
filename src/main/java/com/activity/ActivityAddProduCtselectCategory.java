/*
 * Multi-choice category picker for the add-product form. onCreate parses the select_category JSON
 * extra into a list of names. It shows them in the ListView of the shared list layout, hiding that
 * layout's RecyclerView, and pre-checks the names already held in
 * AddProduCtselectCategorymip.mListName. The confirm button rebuilds that shared selection from
 * the checks. It then writes the result into the form field of ActivityAddProduct.mEntity that the
 * two position extras point to, and closes the screen.
 */
package com.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.custom.AddProduCtselectCategorymip;
import com.entity.AddProductEntity;

import java.util.ArrayList;
import java.util.List;

import org.obvaren.ymfw.R;

/**
 * 选择商品分类：列出传来的分类（select_category），已选的（AddProduCtselectCategorymip.mListName）打勾，
 * 点一项切换；确定后写回 ActivityAddProduct.mEntity 中 product_position0、product_position 那一格：
 * [以 "," 连接的名称, 显示的名称]
 */
public class ActivityAddProduCtselectCategory extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        initToolBar((Toolbar) findViewById(R.id.toolbar), getString(R.string.title_select_category));
        // The extras are read without a null check, so the caller must pass select_category,
        // product_position0 and product_position.
        final Bundle bundle = getIntent().getExtras();
        final List<String> names = new ArrayList<>();
        for (AddProductEntity.ListBean.CategoryBean category
                : JSON.parseArray(bundle.getString("select_category"), AddProductEntity.ListBean.CategoryBean.class)) {
            names.add(category.name);
        }
        findViewById(R.id.rvList).setVisibility(View.GONE);
        final ListView listView = (ListView) findViewById(R.id.lvList);
        listView.setVisibility(View.VISIBLE);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        // Pre-check follows list order: position i is checked when its name is contained in the
        // shared selection. Names are compared with equals, so two categories with the same name
        // are checked together.
        for (int i = 0; i < names.size(); i++) {
            listView.setItemChecked(i, AddProduCtselectCategorymip.mListName.contains(names.get(i)));
        }
        Button btnBottom = (Button) findViewById(R.id.btnBottom);
        btnBottom.setText(R.string.confirm);
        btnBottom.setVisibility(View.VISIBLE);
        btnBottom.setOnClickListener(v -> {
            List<String> chosen = new ArrayList<>();
            SparseBooleanArray checked = listView.getCheckedItemPositions();
            // Collects the checked names in list order. For example, names [A, B, C] with B and C
            // checked give chosen = [B, C].
            for (int i = 0; i < names.size(); i++) {
                if (checked.get(i)) {
                    chosen.add(names.get(i));
                }
            }
            // The shared selection is replaced rather than merged, so unchecking a name here
            // removes it.
            AddProduCtselectCategorymip.mListName.clear();
            AddProduCtselectCategorymip.mListName.addAll(chosen);
            // The display string joins with 、, so [B, C] gives "B、C", and no selection gives an
            // empty string.
            AddProduCtselectCategorymip.mNames = TextUtils.join("、", chosen);
            // Index 0 picks the section group and the second index picks the field within it. Both
            // must be in range for the form that ActivityAddProduct loaded.
            List<String> value = ActivityAddProduct.mEntity.getList().getSection()
                    .get(bundle.getInt("product_position0")).get(bundle.getInt("product_position")).getValue();
            // The field value becomes exactly two entries: the comma-joined names (for example
            // "B,C") and then the display text "B、C". With nothing checked it becomes ["", ""].
            // ActivityAddProduct's onResume then redraws the list.
            value.clear();
            value.add(TextUtils.join(",", chosen));
            value.add(AddProduCtselectCategorymip.mNames);
            finish();
        });
    }
}
