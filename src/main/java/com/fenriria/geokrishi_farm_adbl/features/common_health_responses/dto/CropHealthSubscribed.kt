/*
 * Gson maps one page of plant queries into these classes: page counters and next/previous links
 * wrap a results list. Every field is nullable, so a missing or null JSON key gives null. Both
 * classes implement Serializable, which lets a whole page, with its results, go into an Intent or
 * Bundle.
 */
package com.fenriria.geokrishi_farm_adbl.features.common_health_responses.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CropHealthSubscribed(

	@SerializedName("count") val count: Int?,

	@SerializedName("current_page") val currentPage: Int?,

	@SerializedName("next") val next: String?,

	@SerializedName("next_page") val nextPage: Int?,

	@SerializedName("page") val page: Int?,

	@SerializedName("page_size") val pageSize: Int?,

	@SerializedName("previous") val previous: String?,

	@SerializedName("results") val results: List<PlantQuery>?,

	@SerializedName("total_objects") val totalObjects: Int?,

	@SerializedName("total_pages") val totalPages: Int?
) : Serializable {
	/**
	 * Some Kotlin names differ from their JSON keys: query_id becomes id, image becomes images,
	 * and date_uploaded becomes askedOn.
	 */
	data class PlantQuery(

		@SerializedName("annotation") val annotation: String?,

		@SerializedName("plant_query") val plantQuery: Int?,

		@SerializedName("type") val type: String?,

		@SerializedName("audio") val audio: String?,

		@SerializedName("description") val description: String?,

		@SerializedName("query_id") val id: Int?,

		@SerializedName("image") val images: String?,

		@SerializedName("thumbnail_image") val thumbnailImage: String?,

		@SerializedName("reaction") val reaction: Int?,

		@SerializedName("date_uploaded") val askedOn: String?,

		@SerializedName("date_uploaded_nepali") val askedOnNepaliDate: String?,

		@SerializedName("livestock_age") val livestockAge: String?,

		@SerializedName("title") val title: String?
	) : Serializable
}
