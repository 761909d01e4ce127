/*
 * Lists the two HTTP request methods available to callers, GET and POST.
 */
package com.brivizo.klein;

public enum RequestMethod
{
	GET,
	POST
}
