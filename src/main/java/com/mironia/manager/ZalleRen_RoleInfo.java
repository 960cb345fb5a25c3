package com.mironia.manager;

/** The game's current role, as last set by the game. */
public class ZalleRen_RoleInfo {
	public static int typeId;
	public static String roleId;
	public static String roleName;
	public static String roleLevel;
	public static String zoneId;
	public static String zoneName;
	public static int balance;
	public static String vip;
	public static String partyName;
}
