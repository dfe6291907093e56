// Stand-in for the Facebook SDK's GraphUser: the signed-in account as the /me request returns it.
package com.facebook.model;

public interface GraphUser {
	String getFirstName();

	String getId();

	String getLastName();

	Object getProperty(String key);
}
