package analytics.event

import analytics.detail.EventDetail

/**
 * 事件数据类
 */
open class EventRecord
{
	// Every field except eventType starts null, so an unset field can be told apart from zero or
	// an empty string.
	var eventId: String? = null

	// Must be assigned before the first read; reading it unset throws
	// UninitializedPropertyAccessException.
	lateinit var eventType: String

	var playbackRate: String? = null
	var timestamp: Long? = null
	var duration: Long? = null

	var userPlayTime: Long? = null
	var existedEventId: String? = null

	var currentTime: Double? = null
	var formerTime: Double? = null

	var videoId: String? = null
	var recipeId: String? = null
	var videoCategoryId: String? = null
	var videoName: String? = null

	var videoPlaylistId: String? = null
	var videoGroupId: String? = null

	var feedGroupSeq: String? = null
	var feedVideoPosition: String? = null

	var advId: String? = null

	var videoSource1: String? = null
	var videoSource2: String? = null
	var videoSource3: String? = null

	var searchKeyword: String? = null
	var searchType: String? = null

	var fromPageEventId: String? = null
	var postType: String? = null
	var postSource1: String? = null
	var postSource2: String? = null
	var postSource3: String? = null
	var postSource4: String? = null

	var shareType: String? = null

	var videoSource: VideoSource? = null
	var detail: EventDetail? = null

	var timeRange: Double? = null
	var timePlaybackRate: Double? = null
	var loopCount: Int? = null

	var trackId: String? = null

	var product: String? = null
	var buildVersion: String? = null

	// Star-projected maps, so keys and values can only be read as Any?.
	var params: Map<*, *>? = null
	var extras: Map<*, *>? = null
	var attributes: Map<*, *>? = null
	var properties: Map<*, *>? = null
}
