/*
 * Lists the comments of one product in pages, with pull-to-refresh and load-more. The product id
 * comes from the intent extra "id". initData requests one page using that id, the user token and
 * the page number, and the OkHttp callback posts the results to the handler as messages. The page
 * and flag fields are shared by the refresh listener, the callback and the handler, and flag tells
 * whether a reply belongs to a load-more. Message 1 builds a new adapter over the page, message 2
 * appends to it, and message 0 signals no data or an error.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;

import com.adapter.ProductCommentAdapter;
import com.base.BaseActivity;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.UserUntil;
import com.entity.ProductComment;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.obvaren.ymfw.R;
import org.obvaren.ymfw.databinding.ActivityProductCommentBinding;

public class ActivityProductComment extends BaseActivity {
    private ActivityProductCommentBinding binding = null;
    private ProductComment mEntity;
    /**
     * Page numbers start at 1; refresh resets this to 1 and load-more advances it.
     */
    private int page = 1;
    private boolean flag = false;
    private String id = "";
    private List<ProductComment.ListBean.CommentListBean> listbeen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_product_comment);
        getBundleData();
        initView();
        initData(page);

    }

    private void getBundleData() {
        // Read before initData, since the request URL embeds this id.
        id = getIntent().getExtras().getString("id");
    }

    private void initData(int page) {
        startLoad(1);
        String url = "apps/product/comment?id=" + id + "&token=" + UserUntil.getToken(context) + "&page=" + page;
        Call call = getHttpCall(url);
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                stopLoad();
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Runs on an OkHttp worker thread, so list updates are sent to the handler rather
                // than done here.
                stopLoad();
                String data = response.body().string();
                Log("data===" + data);
                try {
                    JSONObject object = new JSONObject(data);
                    if (object.getString("code").equals("40000")) {
                        mEntity = com.alibaba.fastjson.JSONObject.parseObject(data, ProductComment.class);
                        // An empty page turns load-more off and sends message 0, so a load-more
                        // that found nothing rolls page back; for example, an empty page 3 returns
                        // page to 2.
                        if (mEntity.getList().getComment_list().size() == 0) {
                            binding.refresh.setLoadMore(false);
                            handler.sendEmptyMessage(0);
                        } else {
                            binding.refresh.setLoadMore(true);
                            // The page is handed to the main thread. flag set means this response
                            // is for load-more and is appended; otherwise it replaces the list and a
                            // new adapter is built.
                            if (flag) {
                                handler.obtainMessage(2, mEntity.getList().getComment_list()).sendToTarget();
                            } else {
                                handler.obtainMessage(1, mEntity.getList().getComment_list()).sendToTarget();
                            }
                        }
                    } else {
                        Toast(object.optString("hint"));
                        handler.sendEmptyMessage(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast("网络故障");
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    private void initView() {
        initToolBar(binding.tool);
        binding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refresh starts over at page 1 with flag cleared, so the reply replaces the list
                // through message 1.
                page = 1;
                flag = false;
                initData(page);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // page is advanced before the request; message 0 rolls it back if nothing came.
                page++;
                flag = true;
                initData(page);
            }
        });
    }

    private ProductCommentAdapter adapter;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // listbeen keeps the list the adapter shows, so that message 2 appends to that
                // same list.
                listbeen = (List<ProductComment.ListBean.CommentListBean>) msg.obj;
                adapter = new ProductCommentAdapter(listbeen);
                binding.rvCommon.setLayoutManager(new LinearLayoutManager(context));
                binding.rvCommon.setAdapter(adapter);
            } else if (msg.what == 2) {
                listbeen.addAll((List<ProductComment.ListBean.CommentListBean>) msg.obj);
                adapter.notifyDataSetChanged();
            } else if (msg.what == 0 && flag) {
                page--;
            }
            // Both indicators are finished for any message so neither gesture stays spinning.
            binding.refresh.finishRefreshLoadMore();
            binding.refresh.finishRefresh();
        }
    };
}
