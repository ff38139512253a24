/*
 * Draggable list of collapsible blocks. Binding never reads the Integer items; each row only wires
 * its toggle button to show or hide its ll_switch panel.
 */
package com.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.obvaren.ymfw.R;

public class AddStandardsAdapter extends BaseItemDraggableAdapter<Integer> {
    private Context mContext;

    public AddStandardsAdapter(Context context, List<Integer> data) {
        super(R.layout.recyclerview_add_standards_view_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Integer integer) {
        final ToggleButton toggleButton = baseViewHolder.getView(R.id.tb_btn);
        final LinearLayout ll_switch = baseViewHolder.getView(R.id.ll_switch);
        // Checked hides the panel and shows the down icon; unchecked shows the panel and the
        // upward icon. Each bind sets a new listener, which replaces the old one, so a recycled
        // row drives only its own toggle and panel.
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                    @Override
                                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                        if (isChecked) {
                                                            toggleButton.setBackgroundResource(R.mipmap.down);
                                                            ll_switch.setVisibility(View.GONE);
                                                        } else {
                                                            toggleButton.setBackgroundResource(R.mipmap.upward);
                                                            ll_switch.setVisibility(View.VISIBLE);
                                                        }
                                                    }
                                                }
        );
    }
}
