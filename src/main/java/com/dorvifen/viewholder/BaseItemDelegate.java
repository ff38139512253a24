/*
 * Binds the shared parts of one moment list item (avatar, name, company, text, counters, praise
 * and collect state) and handles clicks on them. onBindData stores the item and its position,
 * looks the views up through bindView, fills the shared fields, and then hands the rest to the
 * subclass's bindData. Click handlers read the item and position from the latest bind, so they act
 * on whatever item was bound last. Praise and collect clicks go to the presenter given through
 * setPresenter. A phone click either asks to confirm a call, or first shows a chooser whose
 * onItemClick leads to that confirmation.
 */
package com.dorvifen.viewholder;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.activity.ActivityAsToBuyDetail;
import com.activity.ActivityCompanyNew;
import com.activity.ActivityImageSingleShow;
import com.activity.ActivityProductDetail;
import com.common.UserUntil;
import com.custom.CustomDialog;
import com.entity.MomentsInfo;
import com.dorvifen.mvp.presenter.DynamicPresenterImpl;
import com.dorvifen.utils.UIHelper;
import com.dorvifen.widget.ClickShowMoreLayout;
import com.dorvifen.widget.SuperImageView;
import com.huisou.alertview.AlertView;
import com.huisou.alertview.OnItemClickListener;

import org.obvaren.ymfw.R;

public abstract class BaseItemDelegate implements BaseItemView<MomentsInfo.ListBean>, View.OnClickListener, View.OnLongClickListener, OnItemClickListener {

    protected Activity context;
    /**
     * Zero means not yet computed; the value needs a context, so it is filled on the first bind
     * rather than in a constructor.
     */
    private int commentPaddintRight = 0;

    protected SuperImageView avatar;
    protected TextView nick;
    protected TextView companyname;
    protected View line;
    protected ClickShowMoreLayout textField;  // 文字部分字段
    protected RelativeLayout contentLayout;  // 内容部分
    protected TextView commentnum;  // 评论个数
    protected TextView praisenum;  // 点赞数
    protected TextView collectnum;  // 收藏数
    protected ImageView comment;  // 评论
    protected ImageView praise;  // 点赞
    protected ImageView collect;  // 收藏
    protected ImageView phone;  // 打电话
    protected TextView createTime;  // 创建时间


    protected ImageView commentImage;  // 评论

    /**
     * mInfo and curPos are overwritten on every bind and are what the click handlers and the phone
     * chooser read.
     */
    private MomentsInfo.ListBean mInfo;
    private DynamicPresenterImpl mPresenter;
    private int curPos;  // 记录当前点击的点赞或者收藏的坐标

    public BaseItemDelegate() {}

    public BaseItemDelegate(Activity context) {
        this.context = context;
    }

    @Override
    public void onBindData(int position, @NonNull View contentView, @NonNull MomentsInfo.ListBean info, int dynamicType) {
        // Computed once: 8 dp converted to pixels for the current screen density.
        if (commentPaddintRight == 0) {
            commentPaddintRight = UIHelper.dipToPx(context, 8.0F);
        }
        mInfo = info;
        curPos = position;
        // bindView has to run first, because bindShareData dereferences the view fields it fills.
        bindView(contentView);
        bindShareData(info);
        bindData(position, contentView, info, dynamicType);
    }

    // 绑定公共部分的数据
    private void bindShareData(MomentsInfo.ListBean info){
        avatar.loadImageDefault(info.getLogo());
        nick.setText(info.getUsername());
        // Any NullPointerException inside this block is swallowed, so the rest of the shared
        // binding still runs.
        try {
            // A null company name hides the line and the name, like an empty one.
            if (info.getCompany_name() != null && !info.getCompany_name().equals("")){
                line.setVisibility(View.VISIBLE);
                companyname.setVisibility(View.VISIBLE);
                companyname.setText(info.getCompany_name());
            }else{
                line.setVisibility(View.GONE);
                companyname.setVisibility(View.GONE);
            }
        }catch (NullPointerException e){}


        // The field is cleared before one of the add methods fills it for this item.
        textField.setText("");
        // An empty share model, "news_detail" and "company_home" all take addTextNoSee; every
        // other share model takes addTextHasSee.
        if (info.getShare_model().equals("")){
            textField.addTextNoSee(info.getCname(),info.getContent(), context);
        }else{
            if (info.getShare_model().equals("news_detail") || info.getShare_model().equals("company_home")){
                textField.addTextNoSee(info.getCname(),info.getContent(), context);
            }else{
                textField.addTextHasSee(info.getCname(),info.getContent(), context);
            }
        }
        // 类型10不显示内容部分
        if (info.getDynamicType() == 10){
            contentLayout.setVisibility(View.GONE);
        }else{
            contentLayout.setVisibility(View.VISIBLE);
        }
        createTime.setText(info.getCtime());
        // Counts arrive as strings. "0" hides the number but keeps its space, "" leaves the view
        // as it was, and any other value is shown. Values above 999 are capped: "1500" shows
        // "999+". A non-numeric count makes parseInt throw NumberFormatException.
        if (info.getComment_count().equals("0")){
            commentnum.setVisibility(View.INVISIBLE);
        }else if (!info.getComment_count().equals("")){
            commentnum.setVisibility(View.VISIBLE);
            if (Integer.parseInt(info.getComment_count())>999){
                commentnum.setText("999+");
            }else{
                commentnum.setText(info.getComment_count());
            }
        }
        if (info.getPraise_count().equals("0")){
            praisenum.setVisibility(View.INVISIBLE);
        }else if (!info.getPraise_count().equals("")){
            praisenum.setVisibility(View.VISIBLE);
            if (Integer.parseInt(info.getPraise_count())>999){
                praisenum.setText("999+");
            }else{
                praisenum.setText(info.getPraise_count());
            }
        }
        // Praise code 40007 picks the praisefalse icon and 40008 the praisetrue icon; any other
        // code leaves the background unchanged. The same two codes decide whether onClick adds or
        // cancels the praise.
        if (info.getPraise_code().equals("40007")){
            praise.setBackgroundResource(R.mipmap.praisefalse);
        }else if (info.getPraise_code().equals("40008")){
            praise.setBackgroundResource(R.mipmap.praisetrue);
        }
        // Collect codes 40005 and 40006 pick the icon. The collect count is hidden in both cases,
        // and any other code changes nothing.
        if (info.getCollect_code().equals("40005")){
            collect.setBackgroundResource(R.mipmap.collectfalse);
            collectnum.setVisibility(View.INVISIBLE);
        }else if (info.getCollect_code().equals("40006")){
            collect.setBackgroundResource(R.mipmap.collecttrue);
            collectnum.setVisibility(View.INVISIBLE);
        }

    }


    /**
     * Each view is looked up only while its field is still null, so the first contentView bound
     * through this delegate fixes the references. The listeners below are attached again on every
     * bind.
     */
    private void bindView(View contentView) {
        if (null == avatar)
            avatar = (SuperImageView) contentView.findViewById(R.id.avatar);
        if (null == nick)
            nick = (TextView) contentView.findViewById(R.id.nick);
        if (null == companyname)
            companyname = (TextView) contentView.findViewById(R.id.company_name);
        if (null == line)
            line = contentView.findViewById(R.id.line);
        if (null == commentnum)
            commentnum = (TextView) contentView.findViewById(R.id.comment_num);
        if (null == praisenum)
            praisenum = (TextView) contentView.findViewById(R.id.praise_num);
        if (null == collectnum)
            collectnum = (TextView) contentView.findViewById(R.id.collect_num);
        if (null == comment)
            comment = (ImageView) contentView.findViewById(R.id.comment);
        if (null == praise)
            praise = (ImageView) contentView.findViewById(R.id.praise);
        if (null == collect)
            collect = (ImageView) contentView.findViewById(R.id.collect);
        if (null == phone)
            phone = (ImageView) contentView.findViewById(R.id.phone);
        if (null == textField)
            textField = (ClickShowMoreLayout) contentView.findViewById(R.id.item_text_field);
        if (null == contentLayout)
            contentLayout = (RelativeLayout) contentView.findViewById(R.id.content);
        if (null == createTime)
            createTime = (TextView) contentView.findViewById(R.id.create_time);

        avatar.setOnClickListener(this);
        nick.setOnClickListener(this);
        praise.setOnClickListener(this);
        collect.setOnClickListener(this);
        phone.setOnClickListener(this);
        companyname.setOnClickListener(this);
        textField.setOnClickListener(this);
    }

    // 绑定自身数据由子类重写
    protected abstract void bindData(int position, @NonNull View contentView, @NonNull MomentsInfo.ListBean info, int dynamicType);

    @Override
    public void onClick(View v) {
        // Only the ids that bindView registered with this listener can arrive here; the comment
        // view gets no listener.
        switch (v.getId()){
            case R.id.avatar:  // 点击头像
                Intent intent = new Intent(context, ActivityImageSingleShow.class);
                intent.putExtra("imgurl",mInfo.getLogo());
                context.startActivity(intent);
                break;
            case R.id.company_name:  // 点击名称
                Intent intent1 = new Intent(context, ActivityCompanyNew.class);
                intent1.putExtra("id",mInfo.getCompany_id());
                context.startActivity(intent1);
                break;
            // Only three share models open a page, and each passes the item's data id. Any other
            // share model ignores the click.
            case R.id.item_text_field:  // 跳转
                if (mInfo.getShare_model().equals("product_detail")){
                    Intent intent2 =new Intent(context, ActivityProductDetail.class);
                    intent2.putExtra("id",mInfo.getData_id());
                    context.startActivity(intent2);
                }else if (mInfo.getShare_model().equals("need_detail")){
                    Intent intent2 =new Intent(context, ActivityAsToBuyDetail.class);
                    intent2.putExtra("id",mInfo.getData_id());
                    context.startActivity(intent2);
                }else if (mInfo.getShare_model().equals("company_album")){
                    Intent intent2 = new Intent(context, ActivityCompanyNew.class);
                    intent2.putExtra("id",mInfo.getData_id());
                    context.startActivity(intent2);
                }
                break;
            case R.id.praise:  // 点赞
                // The click does nothing unless the user is logged in and a presenter has been
                // set. A praise code other than 40007 or 40008 also does nothing.
                if (UserUntil.isLogin(context) && mPresenter != null){
                    if (mInfo.getPraise_code().equals("40007")){
                        mPresenter.addPraise(2,curPos,mInfo.getId());
                    }else if (mInfo.getPraise_code().equals("40008")){
                        mPresenter.cancelPraise(2,curPos,mInfo.getId());
                    }
                }
                break;
            case R.id.collect:  // 收藏
                if (UserUntil.isLogin(context) && mPresenter != null){
                    if (mInfo.getCollect_code().equals("40005")){
                        // The title is empty when the content is empty. A 25-character content
                        // gives its first 20 characters as the title, and a 12-character one is
                        // sent whole.
                        String title = "";
                        if (!mInfo.getContent().equals("")){
                            // Content longer than 20 characters is cut to its first 20 characters.
                            if (mInfo.getContent().length()>20){
                                title = mInfo.getContent().substring(0,20);
                            }else{
                                title = mInfo.getContent();
                            }
                        }
                        mPresenter.addCollect(curPos,title,mInfo.getId());
                    }else if (mInfo.getCollect_code().equals("40006")){
                        mPresenter.cancelCollect(curPos,mInfo.getId());
                    }
                }
                break;
            case R.id.phone:  // 拨打电话
                // One number asks to confirm a call, and two numbers first show a chooser. An
                // empty list, or more than two numbers, does nothing.
                if (mInfo.getMobile().size() == 1)
                    callPhone(mInfo.getMobile().get(0));
                else if (mInfo.getMobile().size() == 2)
                    initDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long click unconsumed.
        return false;
    }

    @Override
    public Activity getActivityContext() {
        return context;
    }

    @Override
    public void setActivityContext(Activity context) {
        this.context = context;
    }

    @Override
    public void setPresenter(DynamicPresenterImpl presenter) {
        mPresenter = presenter;
    }

    @Override
    public DynamicPresenterImpl getPresenter() {
        return mPresenter;
    }

    // 打电话
    private void callPhone(final String s){
        // The negative button, labelled confirm, places the call and the positive one, labelled
        // cancel, dismisses the dialog. ACTION_CALL dials straight away, but only when CALL_PHONE
        // is already granted; otherwise the confirm tap does nothing and the dialog stays open.
        CustomDialog customDialog = new CustomDialog.Builder(context)
                .setMessage(context.getString(R.string.tips_callphone))
                .setNegativeButton(context.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + s));
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            context.startActivity(intent);
                            dialog.dismiss();
                        }
                    }
                })
                .setPositiveButton(context.getString(R.string.cancle), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        customDialog.show();
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Called back from the chooser built in initDialog. Positions 0 and 1 map to the two
        // numbers, and any other position is ignored.
        if (position == 0)
            callPhone(mInfo.getMobile().get(0));
        else if (position == 1)
            callPhone(mInfo.getMobile().get(1));
    }

    private void initDialog(){
        // The two numbers become the chooser's items, and this delegate is the listener, so a pick
        // returns through onItemClick.
        new AlertView(null,null,null,
                new String[]{mInfo.getMobile().get(0),mInfo.getMobile().get(1)},null,
                new String[]{context.getString(R.string.cancle)},
                context,AlertView.Style.Alert, this).show();
    }
}
