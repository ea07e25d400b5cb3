/*
 * One testimonial: its index plus the author, text and image resource ids.
 */
package com.fenrolor.pdcore.features.subscription

data class TestimonialData(val id: Int,
                           val authorResId: Int,
                           val testimonialResId: Int,
                           val imageResId: Int)
