package com.brivizo.klein;

import android.os.Handler;
import android.os.Message;

/**
 * Runs an HTTP GET off the main thread and reports to the handler: message 2 with the response
 * body, or message 1 with the Exception.
 */
public class HttpConnection {

	private final Handler handler;

	public HttpConnection(Handler handler) {
		this.handler = handler;
	}

	public void get(final String url) {
		new Thread() {
			public void run() {
				RestClient client = new RestClient(url);
				try {
					client.Execute(RequestMethod.GET);
					handler.sendMessage(Message.obtain(handler, 2, client.getResponse()));
				} catch (Exception e) {
					handler.sendMessage(Message.obtain(handler, 1, e));
				}
			}
		}.start();
	}
}
