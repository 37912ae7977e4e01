package com.cynonex.EvFramework.EvUIKit.net;

/**
 * provide an implements which could cache the data locally
 * 
 */
public interface ICachable {
	
	/**
	 * you could use different cache mechanism, like file, sqlite
	 * 
	 * @param key
	 * @param metaAndList
	 */
	public void cache( String key,  HandledResult metaAndList);

}
