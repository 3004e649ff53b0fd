package com.amap.api.services.geocoder;

/**
 * Stand-in for AMap search's GeocodeResult (the search SDK needs AMap's servers): the project's
 * listeners name it; forward geocoding is never asked for, so none is ever made.
 */
public class GeocodeResult {
    private GeocodeResult() {
    }
}
