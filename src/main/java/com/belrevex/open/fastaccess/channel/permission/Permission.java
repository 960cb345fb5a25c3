package com.belrevex.open.fastaccess.channel.permission;

import java.util.Map;

/**
 * A permission request's caller: told which permissions are asked for and why, and called back
 * once they are answered.
 */
public abstract class Permission {
	protected abstract void setPermissionsDetails(Map<String, String> permissions);

	public abstract void callBack();
}
