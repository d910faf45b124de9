package com.ralnoren.util;

class NewsTaskStarter implements Runnable {
	final NewsReceiver nr;

	NewsTaskStarter(NewsReceiver nr) {
		this.nr = nr;
	}

	@Override
	public void run() {
		NetworkChecker network = new NetworkChecker();
		// The loading flag follows connectivity. When offline, no fetch starts and no retry is
		// scheduled.
		nr.newsCache.setLoading(network.isNetworkAvailable(nr.context));
		if(nr.newsCache.getLoading())
			try {
				new NewsFetchTask(nr).execute(null, null, null);
			} catch (Exception e) {}
	}
}
