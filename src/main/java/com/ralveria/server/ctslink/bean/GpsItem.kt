package com.ralveria.server.ctslink.bean

/**
 * A place found by locating the device: its coordinates and the name built from the address.
 */
data class GpsItem(val lon: Double, val lat: Double, val name: String)
