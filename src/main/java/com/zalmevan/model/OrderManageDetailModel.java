/*
 * Runs merchant order actions: agree, complete refund, deliver, remark, change price, close and
 * remind. Each posts the order id and the token, plus any fields the action needs, to its own
 * endpoint, and passes the caller's TYPE on as the request type. responseSucceed shows the
 * server's hint for both success and failure, and asks the view to refresh only on code 40000. The
 * url, type and position fields are overwritten by each call.
 */
package com.zalmevan.model;

import android.content.Context;

import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.CommonUntil;
import com.common.UserUntil;
import com.zalmevan.view.OrderManageDetailView;
import com.squareup.okhttp.FormEncodingBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderManageDetailModel extends BaseActivity implements IHttpRequest {

	private Context context;
	private OrderManageDetailView mView;
	private String url = "";
	/**
	 * Written by every action, but responseSucceed does not read it.
	 */
	private int position;

	public OrderManageDetailModel(Context context, OrderManageDetailView mView) {
		this.context = context;
		this.mView = mView;
	}
	/**
	 * This field is passed as the request type; responseSucceed receives the type as a parameter
	 * that shadows it.
	 */
	private int type ;

	/**
	 * Every action follows the same pattern: store TYPE and position, set the endpoint, build the
	 * form, and post with TYPE as the request type.
	 */
	public void agree( final int TYPE,int position,String id){
		this.type = TYPE;
		this.position = position;
		url = "apps/merchantsOrder/refundAgree";
		FormEncodingBuilder builder = new FormEncodingBuilder();
		builder.add("id", id);
		builder.add("token",UserUntil.getToken(context));

		httpPostRequset(this, url, builder, null, null, type);
	}
	/**
	 * The money value is sent as the given string, with no parsing or checks here.
	 */
	public void agreeEdit( final int TYPE,int position,String id,String money){
		this.type = TYPE;
		this.position = position;
		url = "apps/merchantsOrder/refundComplete";
		FormEncodingBuilder builder = new FormEncodingBuilder();
		builder.add("id", id);
		builder.add("money",money);
		builder.add("token",UserUntil.getToken(context));

		httpPostRequset(this, url, builder, null, null, type);
	}
	public void delivery( final int TYPE,int position,String id){
		this.type = TYPE;
		this.position = position;
		url = "apps/merchantsOrder/delivery";
		FormEncodingBuilder builder = new FormEncodingBuilder();
		builder.add("id", id);
		builder.add("token",UserUntil.getToken(context));

		httpPostRequset(this, url, builder, null, null, type);
	}
	/**
	 * The remark is posted as given; an empty string is sent as an empty field.
	 */
	public void edit( final int TYPE,int position,String id,String remark){
		this.type = TYPE;
		this.position = position;
		url = "apps/merchantsOrder/remark";
		FormEncodingBuilder builder = new FormEncodingBuilder();
		builder.add("id", id);
		builder.add("remark",remark);
		builder.add("token",UserUntil.getToken(context));

		httpPostRequset(this, url, builder, null, null, type);
	}
	/**
	 * Both prices go out as the caller's strings, unconverted, so formatting is left to the caller
	 * and the server.
	 */
	public void changePrice( final int TYPE,int position,String id,String pay_price,String freight_price){
		this.type = TYPE;
		this.position = position;
		url = "apps/merchantsOrder/editPrice";
		FormEncodingBuilder builder = new FormEncodingBuilder();
		builder.add("id", id);
		builder.add("pay_price",pay_price);
		builder.add("freight_price",freight_price);
		builder.add("token",UserUntil.getToken(context));

		httpPostRequset(this, url, builder, null, null, type);
	}
	/**
	 * The reason is posted along with the order id.
	 */
	public void close( final int TYPE,int position,String id,String reason){
		this.type = TYPE;
		this.position = position;
		url = "apps/merchantsOrder/close";
		FormEncodingBuilder builder = new FormEncodingBuilder();
		builder.add("id", id);
		builder.add("reason",reason);
		builder.add("token",UserUntil.getToken(context));

		httpPostRequset(this, url, builder, null, null, type);
	}
	public void tips( final int TYPE,int position,String id){
		this.type = TYPE;
		this.position = position;
		url = "apps/merchantsOrder/remind";
		FormEncodingBuilder builder = new FormEncodingBuilder();
		builder.add("id", id);
		builder.add("token",UserUntil.getToken(context));

		httpPostRequset(this, url, builder, null, null, type);
	}
	@Override
	public void responseSucceed(int type, String s, Object mClass) {
		try {
			JSONObject jsonObject = new JSONObject(s);
			// getString throws when "code" or "hint" is missing; the catch then only prints, so no
			// toast appears and the view is not refreshed.
			if (jsonObject.getString("code").equals("40000")){
				CommonUntil.Toast(context,jsonObject.getString("hint"));
				// The refresh runs only after the success toast, and only for code 40000.
				mView.refreshData();
			}else{
				CommonUntil.Toast(context,jsonObject.getString("hint"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
