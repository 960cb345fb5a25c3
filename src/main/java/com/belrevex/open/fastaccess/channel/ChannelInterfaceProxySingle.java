/*
 * Standalone variant of the channel proxy that wraps an AbstractChannelInterfaceImpl subclass,
 * asks for permissions before initialising it, and replaces BI reporting with a toast. Once
 * permissions resolve, it runs the plain init, then a callback-aware init overload chosen by which
 * of the login and pay callbacks are set.
 */
package com.belrevex.open.fastaccess.channel;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.belrevex.open.fastaccess.channel.bi.SendBICallback;
import com.belrevex.open.fastaccess.channel.permission.Permission;
import com.belrevex.open.fastaccess.channel.permission.PermissionUtil;

import java.util.Map;

/**
 * 单机版
 */
class ChannelInterfaceProxySingle extends ChannelInterfaceProxy {

    /**
     * 通过 AbstractChannelInterfaceImpl 的子类构造 ChannelInterfaceProxy
     */
    ChannelInterfaceProxySingle(AbstractChannelInterfaceImpl actualImpl) {
        super(actualImpl);
    }

    @Override
    protected void checkNetworkAndInit(final Context context) {
    	
        // The context must be an Activity, or the cast throws ClassCastException; all init work
        // waits for the permission callback.
        PermissionUtil.requestPermissions((Activity) context, new Permission() {
			@Override
			protected void setPermissionsDetails(Map<String, String> permissions) {
			} 
			
			@Override
			public void callBack() {			
				actualImpl.applicationInit(context);	
				// With neither login nor pay callback set, only the plain init runs.
				if (actualImpl.loginCallback != null
	                    || actualImpl.payCallback != null) {
	                // For example, a null login callback with a pay callback set selects the
	                // three-argument overload.
	                if (actualImpl.loginCallback == null) {
	                	actualImpl.applicationInit(context, actualImpl.initCallback,
	                			actualImpl.payCallback);
	                } else {
	                	actualImpl.applicationInit(context, actualImpl.initCallback,
	                			actualImpl.loginCallback, actualImpl.payCallback);
	                    // Adapts the channel login callback to the impl's callback, passing null
	                    // as each second argument.
	                    setLoginCallback(new com.belrevex.open.fastaccess.channel.callback.LoginCallback() {
	                        @Override
	                        public void onLoginSuccess(
	                                UserLoginResponse userLoginResponse) {
	                        	actualImpl.loginCallback.onLoginSuccess(userLoginResponse,
	                                    null);
	                        }

	                        @Override
	                        public void onLoginFailed(String desc) {
	                        	actualImpl.loginCallback.onLoginFailed(desc, null);
	                        }

							@Override
							public void onLogout(Object... obj) {
								actualImpl.loginCallback.onLogout(obj);
							}
	                    });
	                }
	            } 
			}
		});
    }

    // ===================================================================================
    // sendBIData

    @Override
    public void sendBIData(Context context, String bi, String json, SendBICallback callback) {
        // Shows a toast only; the BI data is not sent and the callback is never called.
        Toast.makeText(context, "单机版本不能报送BI", Toast.LENGTH_SHORT).show();
    }

}
