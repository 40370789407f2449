/*
 * Receives WeChat SDK callbacks for share and login requests. The incoming intent is handed to
 * IWXAPI, which calls onResp. Share results go out as a local broadcast with the error code and
 * message. Login results are posted to EventBus as a WeiXinEven carrying the auth code. The
 * activity then closes itself.
 */
package com.syderia.rec.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.syderia.rec.wxapi.even.WeiXinEven;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler
{

	// IWXAPI 是第三方app和微信通信的openapi接口
	public IWXAPI api;

	/**
	 * Receivers must register with LocalBroadcastManager for this action string. The extras carry
	 * the SDK errCode and errStr unchanged.
	 */
	public final void sendShareResult(int shareErrCode, String shareErrMsg) {
		Intent intent = new Intent();
		intent.setAction("com.fountain.social_share_result");
		intent.putExtra("com.fountain.social_share_err_code", shareErrCode);
		intent.putExtra("com.fountain.social_share_err_msg", shareErrMsg);

		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		//通过WXAPIFactory工厂，获取IWXAPI的实例
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

		// An exception from handleIntent is printed instead of ending onCreate.
		try{
			Intent intent = getIntent();
			api.handleIntent(intent, this);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// setIntent keeps getIntent in step with the latest delivery when the running instance is
		// reused.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	/*
	 * 微信发送的请求将回调到onReq方法
	 * */
	public void onReq(BaseReq req) {
	}

	/**
	 * 第三方应用发送到微信的请求处理后的响应结果，会回调到Activity
	 */
	public void onResp(BaseResp baseResp) {
		if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
			sendShareResult(baseResp.errCode,baseResp.errStr);
			finish();
		} else if(baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH){
			// The cast holds only for auth responses; the auth code and errCode are wrapped with
			// the type COMMAND_SENDAUTH.
			SendAuth.Resp resp = (SendAuth.Resp) baseResp;
			// The event holds the auth command type, the SDK errCode and the code from the auth
			// response.
			WeiXinEven event = new WeiXinEven(ConstantsAPI.COMMAND_SENDAUTH,baseResp.errCode,resp.code);
			EventBus.getDefault().post(event);
		}
		// Every response type, including ones not matched above, closes the activity.
		finish();
	}
}
