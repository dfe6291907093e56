/*
 * Keeps the user's id, names, Facebook id, login flag and a message in public static mutable
 * strings shared across the whole process.
 */
package com.welroLor.WebService;

public class WelrolorConstants 
{
	public static String UserId = "";
	public static String UserName = "";
	public static String UserFbUserId = "";
	public static String UserFirstname = "";
	public static String UserLastname = ""; 
	public static String UserIsLogin = "";
	public static String Message = "";
}
