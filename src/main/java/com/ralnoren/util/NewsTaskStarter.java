package com.ralnoren.util;

class NewsTaskStarter implements Runnable {
	final NewsReceiver receiver;

	NewsTaskStarter(NewsReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		NetworkChecker network = new NetworkChecker();
		// The network flag follows connectivity. When offline, no fetch starts and no retry is
		// scheduled.
		receiver.newsCache.setNetworkAvailable(network.isNetworkAvailable(receiver.context));
		if(receiver.newsCache.isNetworkAvailable())
			try {
				new NewsFetchTask(receiver).execute(null, null, null);
			} catch (Exception e) {}
	}
}
