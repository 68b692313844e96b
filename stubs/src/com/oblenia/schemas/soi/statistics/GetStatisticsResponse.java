/*
 * Stand-in for the Oblenia SDK runtime (see README): the statistics answer of
 * the host. The stand-in carries no traffic, so there is nothing in it.
 */
package com.oblenia.schemas.soi.statistics;

public class GetStatisticsResponse {
}
