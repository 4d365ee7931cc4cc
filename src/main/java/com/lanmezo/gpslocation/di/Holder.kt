package com.lanmezo.gpslocation.di

import com.google.android.gms.location.FusedLocationProviderClient

/** Carries the fused location client into the data source choice. */
class Holder(val fusedLocationManager: FusedLocationProviderClient)
