/*
 * Lists saved addresses and lets the user set a default, delete, edit or, in picker mode, return
 * one address. map records, per layout position, whether a row is the default, and each bind sets
 * the checkbox from it. Checkbox taps and delete confirmations post to the server through
 * HttpRequestPresenter. Replies come back in responseSucceed, told apart by request type: 1 for
 * set default and 2 for delete. setNewData rebuilds map with every position false, and rows whose
 * type is "1" mark themselves as default again when they bind.
 */
package com.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.MyApplication;
import com.activity.ActivityAddress;
import com.activity.ActivityAddressEdit;
import com.base.http.HttpRequestPresenter;
import com.base.http.IHttpRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.CommonUntil;
import com.common.UserUntil;
import com.custom.CustomDialog;
import com.entity.AddressEntity;
import com.squareup.okhttp.FormEncodingBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.ymfw.R;

public class AddressItemAdapter extends BaseQuickAdapter<AddressEntity.ListBean.AddressListBean> implements IHttpRequest {

    /**
     * Maps layout position to the default flag. Only true entries count, and a missing key reads
     * as not default.
     */
    private HashMap<Integer, Boolean> map = new HashMap<>();
    private List<AddressEntity.ListBean.AddressListBean> list = new ArrayList<>();
    /**
     * Position clicked for the pending set-default request. It is written into map only after the
     * server accepts the request.
     */
    private int defaultposition = 0;
    /**
     * When true the screen works as a picker, and tapping a row returns its address id.
     */
    private boolean flag = false;

    private HttpRequestPresenter httpRequestPresenter = new HttpRequestPresenter(this);
    private ActivityAddress context;

    public AddressItemAdapter(Context Context, List<AddressEntity.ListBean.AddressListBean> data, boolean flag, ActivityAddress context) {
        super(R.layout.recycler_item_address, data);
        mContext = Context;
        this.context = context;
        this.list = data;
        this.flag = flag;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final AddressEntity.ListBean.AddressListBean addressBean) {

        final int layoutPosition = baseViewHolder.getLayoutPosition();
        final CheckBox checkBox = baseViewHolder.getView(R.id.checkbox_address);
        TextView name = baseViewHolder.getView(R.id.name);
        TextView phone = baseViewHolder.getView(R.id.phone);
        TextView address = baseViewHolder.getView(R.id.address);
        RelativeLayout rel_delete = baseViewHolder.getView(R.id.rel_delete);
        RelativeLayout rel_edit = baseViewHolder.getView(R.id.rel_edit);
        View view_top = baseViewHolder.getView(R.id.view_top);
        View view_bottom = baseViewHolder.getView(R.id.view_bottom);
        view_top.setVisibility(View.GONE);
        view_bottom.setVisibility(View.GONE);
        name.setText(addressBean.getName());
        phone.setText(addressBean.getPhone());
        address.setText(addressBean.getAddress());

        // A default marked by the server is copied into map once. The bean's type is then set to
        // "0", so a later bind does not mark that position again after the user picks another
        // default.
        if (addressBean.getType().equals("1")) {//设置默认地址标识
            map.put(layoutPosition, true);
            addressBean.setType("0");
        }
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click toggles the box before this runs, so isChecked is true for a newly
                // picked row. The box is unchecked at once and is checked again only after the
                // server confirms. All flags in map are cleared first, so after a successful reply
                // only the new position is true.
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);

                    if (map.containsValue(true)) {
                        clearMap();
                    }
                    defaultposition = layoutPosition;
                    Log.e("123", layoutPosition + "");
                    setDefaultAddress(addressBean.getAddress_id());
                }
            }
        });

        // A default row is checked and made unclickable, so tapping cannot unset it. Every other
        // row stays clickable.
        if (Boolean.TRUE.equals(map.get(layoutPosition))) {
            checkBox.setChecked(true);
            checkBox.setClickable(false);
        } else {
            checkBox.setChecked(false);
            checkBox.setClickable(true);
        }


        rel_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The negative button carries the confirm label and runs the delete. The positive
                // button carries the cancel label and only dismisses the dialog.
                CustomDialog customDialog = new CustomDialog.Builder(mContext)
                        .setMessage(context.getString(R.string.tips_delete_address))
                        .setNegativeButton(context.getString(R.string.confirm),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                        deleteAddress(addressBean.getAddress_id());
                                    }
                                }).setPositiveButton(context.getString(R.string.cancle),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {

                                        dialog.dismiss();
                                    }
                                }).create();
                customDialog.show();
            }
        });

        rel_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit screen opens only when CommonUntil.onClick() returns false, and it
                // receives the address id under "id".
                if (!CommonUntil.onClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", addressBean.getAddress_id());
                    MyApplication.okHttpManage.StartActivity(mContext, ActivityAddressEdit.class, bundle);
                }

            }
        });

        baseViewHolder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUntil.onClick()) {
                    // In picker mode the address id goes back to the caller of ActivityAddress
                    // with result code 0, and the screen finishes. Otherwise a row tap does
                    // nothing.
                    if (flag) {
                        Intent intent = new Intent();
                        intent.putExtra("address_id", addressBean.getAddress_id());
                        context.setResult(0, intent);
                        context.finish();
                    }
                }

            }
        });
    }


    private void setDefaultAddress(String id) {
        String url = "apps/Address/setDefaultAddress";
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("id", id);
        builder.add("token", UserUntil.getToken(mContext));
        // Request type 1 sends the reply to the set-default branch of responseSucceed.
        httpRequestPresenter.httpPostRequset(url, builder, null, null, 1);
    }

    private void deleteAddress(String id) {
        String url = "apps/Address/del";
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("id", id);
        builder.add("token", UserUntil.getToken(mContext));
        // Request type 2 sends the reply to the delete branch, which reloads the list through the
        // activity.
        httpRequestPresenter.httpPostRequset(url, builder, null, null, 2);
    }

    private void clearMap() {
        // Sets keys 0 through size minus one to false. With the keys that setNewData creates, this
        // covers every row: five entries reset positions 0 to 4.
        for (int i = 0; i < map.size(); i++) {
            map.put(i, false);
        }
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        if (type == 1) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                // A "code" of "40000" counts as success, and in both cases the server's "hint"
                // text is shown. On success the stored position becomes the only true entry and
                // all rows bind again.
                if (jsonObject.optString("code").equals("40000")) {
                    Toast.makeText(mContext, jsonObject.optString("hint"), Toast.LENGTH_SHORT).show();
                    map.put(defaultposition, true);
                    notifyDataSetChanged();
                } else {
                    Toast.makeText(mContext, jsonObject.optString("hint"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (type == 2) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.optString("code").equals("40000")) {
                    Toast.makeText(mContext, jsonObject.optString("hint"), Toast.LENGTH_SHORT).show();
                    // After a delete, the activity reloads the list from the server; the row is
                    // not removed locally.
                    context.onRefresh();
                } else {
                    Toast.makeText(mContext, jsonObject.optString("hint"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setNewData(List<AddressEntity.ListBean.AddressListBean> data) {
        super.setNewData(data);
        // Positions from the old list are dropped, and each new position starts as not default.
        // For example, three addresses give keys 0, 1 and 2, all false.
        if (map.size() > 0) {
            map.clear();
        }
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                map.put(i, false);
            }
        }
    }
}
