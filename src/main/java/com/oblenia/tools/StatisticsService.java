package com.oblenia.tools;

import com.oblenia.schemas.soi.statistics.GetStatisticsResponse;

/**
 * This interface provides the statistics functionality for the management of
 * mashups.
 *
 */
public interface StatisticsService {

	/**
	 * Gets global statistics
	 * 
	 * @return 
	 * @throws ObleniaClientException 
 	 */
	GetStatisticsResponse getGlobalPolicyStatistics () throws ObleniaClientException;
	
	/**
	 * Gets statistics for the rate limit set on the given feed.
	 */
	GetStatisticsResponse getRateLimitStatisticsForAFeed(String feedName) throws ObleniaClientException;
}
