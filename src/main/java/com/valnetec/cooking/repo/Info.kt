/*
 * Groups four ServiceStatus values: recipes, mailer, memory_rss and memory_heap.
 */
package com.valnetec.cooking.repo

data class Info(
    val recipes: ServiceStatus,
    val mailer: ServiceStatus,
    val memory_rss: ServiceStatus,
    val memory_heap: ServiceStatus
)
