// Stand-in for the com.huisou alertview library: the tap listener of AlertView.
package com.huisou.alertview;

/**
 * 选项点击：position为选项下标，取消为-1
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
