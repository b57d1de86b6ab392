package com.moengage.pushbase.model

/**
 * Holds a [Map] of attributes useful to track pushbase campaign and the time the notification was
 * generated.
 */
data class CampaignAttributes(val sentTime: Long, val attributes: Map<String, Any>)
