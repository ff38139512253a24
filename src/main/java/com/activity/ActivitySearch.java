/*
 * Runs a keyword search screen in which the user picks a category label from a drop-down popup and
 * types a keyword. The search button saves the keyword with the category through SQLKeyWord and
 * opens ActivitySearchEnter, passing them as "title" and "id". initData loads past searches into a
 * list, whose footer row clears all history after a confirm dialog. The popup shows the four
 * category labels minus the one now in tvValue, and that filtered list is rebuilt on each pick.
 * onCreate must run initView before initClick, because initClick attaches a listener to the popup
 * that initView creates.
 */
package com.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.adapter.AbstractSpinerAdapter;
import com.base.BaseActivity;
import com.base.BaseAdapter;
import com.custom.CustomDialog;
import com.db.KeyWordBean;
import com.db.SQLKeyWord;
import com.view.SpinerPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.obvaren.ymfw.R;
import org.obvaren.ymfw.databinding.ActivitySearchBinding;

public class ActivitySearch extends BaseActivity implements AbstractSpinerAdapter.IOnItemSelectListener {

    private ActivitySearchBinding mBinding;
    /**
     * Created in initView; initClick and onDestroy use it without a null check.
     */
    private SpinerPopWindow mSpinerPopWindow;
    /**
     * Only created when history is non-empty. The clear dialog that uses it is reachable only
     * through the footer, which is added in the same branch.
     */
    private SeekAdapter seekAdapter;
    /**
     * Category label taken from the "id" extra and shown in tvValue.
     */
    private String id = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_search);

        initToolBar(mBinding.toolbar);
        // Must run before initClick and getNewList's first use, since it fills list_spinner and
        // builds the popup.
        initView();
        initData();
        initClick();
        initFocusChangeView();
    }

    private void initFocusChangeView() {
        mBinding.edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mBinding.edittext.translationLeft(true);
                }else {
                    mBinding.edittext.translationLeft(false);
                }
            }
        });
    }


    /**
     * Opens the keyword store and loads every saved entry. An empty result hides the list;
     * otherwise the footer and adapter are attached.
     */
    private void initData() {

         sqlKeyWord = new SQLKeyWord(context);
        mList_history2 = sqlKeyWord.query();

        if (mList_history2.size()==0 || mList_history2 == null) {
            mBinding.lvHistory.setVisibility(View.GONE);
        } else {
            // The footer is added before setAdapter, and it sits at position size(), which the
            // item click listener tests for.
            View footview = View.inflate(context, R.layout.listview_history_item_footview, null);
            mBinding.lvHistory.addFooterView(footview);
             seekAdapter = new SeekAdapter();
            mBinding.lvHistory.setAdapter(seekAdapter);
        }
    }

    private void showSpinnerWindow() {
        // The width is taken from the category row on every show, so the popup matches its anchor.
        mSpinerPopWindow.setWidth(mBinding.rlSearchId.getWidth());
        mSpinerPopWindow.showAsDropDown(mBinding.rlSearchId);
    }

    private void initClick() {
        mBinding.rlSearchId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSpinnerWindow();

                Animation anim_rotate1 = AnimationUtils.loadAnimation(context, R.anim.rotate_anim_down);
                // setFillAfter keeps the arrow turned after the animation; the dismiss listener
                // plays the reverse rotation.
                anim_rotate1.setFillAfter(true);
                mBinding.ivArrowDropdown.startAnimation(anim_rotate1);
            }
        });

        mSpinerPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Animation anim_rotate2 = AnimationUtils.loadAnimation(context, R.anim.rotate_anim_top);
                anim_rotate2.setFillAfter(true);
                mBinding.ivArrowDropdown.startAnimation(anim_rotate2);
            }
        });

        mBinding.btnEdittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.edittext.translationLeft(true);
                mBinding.btnEdittext.setVisibility(View.GONE);
                mBinding.editSearch.setVisibility(View.VISIBLE);
            }
        });

        mBinding.edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty text hides the hint. Typing "tea" shows the tips_search_head string
                // followed by 'tea'.
                if (charSequence.length() == 0) {
                    mBinding.tvEditWatch.setText("");
                    mBinding.tvEditWatch.setVisibility(View.GONE);
                } else {
                    mBinding.tvEditWatch.setVisibility(View.VISIBLE);
                    mBinding.tvEditWatch.setText(getString(R.string.tips_search_head) + "'" + charSequence + "'");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mBinding.btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The category label in tvValue is saved with the keyword and also becomes the
                // "id" passed to the next screen.
                String keyword = mBinding.edittext.getText().toString().trim();
                KeyWordBean bean = new KeyWordBean();
                bean.setKeyword(keyword);
                bean.setSearch_id(mBinding.tvValue.getText().toString().trim());
                sqlKeyWord.insert(bean);
                Bundle bundle = new Bundle();
                bundle.putString("title", keyword);
                bundle.putString("id", mBinding.tvValue.getText().toString().trim());

                StartActivity(ActivitySearchEnter.class, bundle);
            }
        });

        mBinding.lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The footer sits after the history rows and opens the clear-history dialog. Any
                // other row opens a search for that entry.
                int pos = mList_history2.size();
                // With three history rows, positions 0 to 2 open entries and position 3 is the
                // footer.
                if (pos == position) {
                    CustomDialog customDialog = new CustomDialog.Builder(ActivitySearch.this).setMessage(getString(R.string.tips_clear_history))
                            .setNegativeButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The database and the in-memory list are both cleared, and
                                    // then initData re-runs, so the list's visibility follows a
                                    // fresh query.
                                    sqlKeyWord.delete();
                                    mList_history2.clear();
                                    seekAdapter.notifyDataSetChanged();
                                    initData();
                                    Log("xx清除所有历史记录");
                                    dialogInterface.dismiss();

                                }
                            }).setPositiveButton(getString(R.string.tips_see_agin), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
                    customDialog.show();
                } else {
                    // The bundle uses the same keys as the search button, so ActivitySearchEnter
                    // gets a replayed entry in the same shape.
                    KeyWordBean bean = mList_history2.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", bean.getKeyword());
                    bundle.putString("id", bean.getSearch_id());

                    StartActivity(ActivitySearchEnter.class, bundle);
                }
            }
        });

    }

    /**
     * Holds the single text view of a history row.
     */
    class ViewHodler {
        TextView mTextView;
    }

     /**
      * Reads mList_history2 directly, so changes to that list show after notifyDataSetChanged.
      */
     class SeekAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList_history2 != null ? mList_history2.size(): 0;
        }

        @Override
        public Object getItem(int position) {
            return mList_history2.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHodler viewHodler = null;
            if (viewHodler == null) {
                viewHodler = new ViewHodler();
                convertView = View.inflate(ActivitySearch.this, R.layout.listview_seek_item, null);
                viewHodler.mTextView = (TextView) convertView.findViewById(R.id.tv_seek);
                convertView.setTag(viewHodler);

            } else {
                viewHodler = (ViewHodler) convertView.getTag();
            }
            // Row text is the saved keyword only; the saved category is not shown.
            KeyWordBean bean = mList_history2.get(position);
            viewHodler.mTextView.setText(bean.getKeyword());
            return convertView;
        }
    }

    /**
     * Reads the preset category, builds the four labels, filters out the current one and hands the
     * rest to the popup.
     */
    private void initView() {

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
            Log(id);
            // The label set here is what getNewList filters against and what the search button
            // sends as "id".
            mBinding.tvValue.setText(id);
        }

        // Fixed order at indices 0 to 3: shop, product, news and circle labels from string
        // resources.
        list_spinner.add(0, getString(R.string.tips_search_shop));
        list_spinner.add(1, getString(R.string.tips_search_product));
        list_spinner.add(2, getString(R.string.tips_search_news));
        list_spinner.add(3, getString(R.string.tips_search_cicle));


        // If no label was passed, tvValue may be empty, and an empty value filters out none of the
        // non-empty labels.
        mList_spinner = getNewList(list_spinner, mBinding.tvValue.getText().toString().trim());


        mSpinerPopWindow = new SpinerPopWindow(context);
        mSpinerPopWindow.refreshData(mList_spinner, 0);
        mSpinerPopWindow.setItemListener(this);

    }

    private List<String> list_spinner = new ArrayList<>();
    private List<String> mList_spinner = new ArrayList<>();
    private List<KeyWordBean> mList_history2 = new ArrayList<>();
    private SQLKeyWord sqlKeyWord = null;

    /**
     * Works on a copy, so li is unchanged. It drops labels that are contained in val, not only
     * equal to it. If val is exactly one label and no other label is part of it, three labels
     * remain.
     */
    public List<String> getNewList(List<String> li, String val) {
        List<String> list = new ArrayList<>();
        list.addAll(li);
        for (int i = 0; i < list.size(); i++) {
            String str = list.get(i);
            if (val.contains(str)) {
                list.remove(i);
            }
        }
        return list;
    }

    /**
     * Called by the popup with an index into mList_spinner. It shows the chosen label, rebuilds
     * the filtered list, refreshes the popup and turns the arrow back.
     */
    @Override
    public void onItemClick(int position) {
        if (position >= 0 && position <= mList_spinner.size()) {
            mBinding.tvValue.setText(mList_spinner.get(position));
            if (mSpinerPopWindow != null) {
                // Rebuilt from the full list_spinner, so the label chosen before reappears and
                // only the new one is left out.
                mList_spinner = getNewList(list_spinner, mBinding.tvValue.getText().toString().trim());
                mSpinerPopWindow.refreshData(mList_spinner, 0);
            }
            Animation anim_rotate2 = AnimationUtils.loadAnimation(context, R.anim.rotate_anim_top);
            anim_rotate2.setFillAfter(true);
            mBinding.ivArrowDropdown.startAnimation(anim_rotate2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a popup that is still showing, so it is not left attached to the closing
        // activity's window.
        if (mSpinerPopWindow.isShowing()) {
            mSpinerPopWindow.dismiss();
        }

    }

}
