/*
 * Builds the home page list: an optional header view first, then one nested RecyclerView per
 * section. headerCount, which is 0 or 1, shifts every position-to-index conversion. Each section's
 * type string picks both the row layout for its items (layoutOf) and the layout manager
 * (layoutManagerOf). A new HomeNewItemAdapter is built for the section's data on each bind. Types
 * with no layout get an empty row.
 */
package com.adapter.homeadapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.entity.HomeNewEntity;

import java.util.List;

import org.obvaren.ymfw.R;

/**
 * 首页版块列表：头部（轮播）之后每个版块一行，行内由 HomeNewItemAdapter 按版块类型绑定
 */
public class HomeNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_SECTION = 2;
    private Context context;
    private List<HomeNewEntity.ListBean.SectionBean> list;
    /**
     * A single header instance is reused as the header row's view. It can only sit under one
     * parent at a time.
     */
    private View headerView;

    public HomeNewAdapter(Context context, List<HomeNewEntity.ListBean.SectionBean> list, View headerView) {
        this.context = context;
        this.list = list;
        this.headerView = headerView;
    }

    public void addHeaderView(View headerView) {
        this.headerView = headerView;
        // A full refresh is needed because adding or replacing the header changes both the item
        // count and the view type at position 0.
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With a header and 3 sections, the count is 4: position 0 is the header, and positions 1
        // to 3 map to sections 0 to 2.
        return position < headerCount() ? TYPE_HEADER : TYPE_SECTION;
    }

    @Override
    public int getItemCount() {
        return list.size() + headerCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEADER) {
            view = headerView;
            // A header supplied without layout params gets full width and wrap-content height.
            // Params it already has are kept.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } else {
            // The root of item_home_new must be a RecyclerView, or this cast fails.
            // onBindViewHolder casts itemView the same way.
            RecyclerView rv = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.item_home_new, parent, false);
            rv.setNestedScrollingEnabled(false);
            view = rv;
        }
        // An anonymous subclass is used because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            // The header view is bound by whoever created it; there is nothing to do here.
            return;
        }
        HomeNewEntity.ListBean.SectionBean section = list.get(position - headerCount());
        // The type must not be null, because both switch statements below dereference it.
        String type = section.getSection_type();
        RecyclerView rv = (RecyclerView) holder.itemView;
        int layout = layoutOf(type);
        // The adapter is cleared so a recycled row does not keep showing a previous section's
        // items.
        if (layout == 0) {
            // 轮播由头部显示，未知类型不显示
            rv.setAdapter(null);
            return;
        }
        // The item count is passed so table_row can size its column count from it.
        rv.setLayoutManager(layoutManagerOf(type, section.getSection_datas().size()));
        rv.setAdapter(new HomeNewItemAdapter(context, layout, section.getSection_datas(), type, section));
    }

    /** 版块类型对应的条目布局 */
    private static int layoutOf(String type) {
        // Types with no case here, including any banner type, return 0, and onBindViewHolder
        // leaves those rows empty.
        switch (type) {
            case "news_column":
                return R.layout.home_news_column;
            case "table":
            case "table_row":
                return R.layout.home_table;
            case "page":
                return R.layout.home_page;
            case "scroll":
                return R.layout.home_scroll;
            case "theme":
                return R.layout.home_theme;
            case "product_row":
                return R.layout.home_product_row;
            case "activity_three":
                return R.layout.home_activity_three;
            case "activity_row":
                return R.layout.home_activity_row;
            case "row_two":
                return R.layout.home_row_two;
            case "window":
                return R.layout.home_window;
            default:
                return 0;
        }
    }

    /** table 四列，table_row 一排，page 和 row_two 两列，product_row 横向滑动，其余单列 */
    private RecyclerView.LayoutManager layoutManagerOf(String type, int size) {
        switch (type) {
            case "table":
                return new GridLayoutManager(context, 4);
            case "table_row":
                // table_row uses one column per item so all items fit on a single row, for example
                // 5 items give 5 columns. Math.max keeps the span at least 1 for an empty section,
                // since GridLayoutManager rejects a span count below 1.
                return new GridLayoutManager(context, Math.max(size, 1));
            case "page":
            case "row_two":
                return new GridLayoutManager(context, 2);
            case "product_row":
                // Horizontal and not reversed, so product_row items scroll left to right.
                return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            default:
                return new LinearLayoutManager(context);
        }
    }
}
