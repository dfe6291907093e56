// Stand-in for the Facebook SDK's Response: the answer to a Graph request; nothing in it is read.
package com.facebook;

public class Response {
	public Response() {
	}
}
