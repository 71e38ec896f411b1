// Stand-in for Google Maps' com.google.android.gms.maps.model.Marker (play-services-maps).
package com.google.android.gms.maps.model

class Marker internal constructor(var position: LatLng, var title: String?)
