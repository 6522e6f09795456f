/*
 * Names the lifecycle states an asset moves through, from aware to viewed.
 */
package com.vungle.publisher.db.asset;

public enum AssetState {
	aware,
	failed,
	invalid,
	preparing,
	ready,
	viewed;
}
