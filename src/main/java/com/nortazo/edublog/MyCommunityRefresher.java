/*
 * Reloads the My Community list by calling loadMyCommunities each time it is run.
 */
package com.nortazo.edublog;

class MyCommunityRefresher implements Runnable {
	final MyCommunity community;

	MyCommunityRefresher(MyCommunity myCommunity) {
		community = myCommunity;
	}
	@Override
	public void run() {
		community.loadMyCommunities();
	}
}
